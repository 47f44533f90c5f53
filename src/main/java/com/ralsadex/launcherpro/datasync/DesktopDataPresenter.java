/*
 * Keeps the launcher's home-screen views and the stored item data in step, in both directions. The
 * constructor starts a DataLoader whose dock, workspace and drawer callbacks turn data items into
 * view item infos and store a binding Runnable. That Runnable runs on the UI thread at once if its
 * view is already set, or later from the view's setter. Once all three ready flags are set,
 * checkLoadFinished broadcasts and notifies the launcher activity. View edits arriving through
 * ScreenTouchListener are turned back into data items for the screen, item, dock and folder
 * managers, and onDataChanged pushes add, delete and update events to whichever views are set.
 */
package com.ralsadex.launcherpro.datasync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.DataLoader;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchView;
import com.ralsadex.launcherpro.appdrawer.view.DrawerItemView;
import com.ralsadex.launcherpro.appwidget.GLWidgetView;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.appmanager.DockItemManager;
import com.ralsadex.launcherpro.common.appmanager.ItemDataManager;
import com.ralsadex.launcherpro.common.appmanager.ItemOperator;
import com.ralsadex.launcherpro.common.appmanager.ScreenManager;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.container.ListCallback;
import com.ralsadex.launcherpro.common.container.ScreenTouchListener;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.dock.view.Dock;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.data.info.ProWidgetInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;
import com.ralsadex.launcherpro.data.info.WidgetInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemData;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.prowidget.ProWidgetItemView;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.launcherpro.workspace.view.ScreenFragment;
import com.ralsadex.launcherpro.workspace.view.ScreenItemView;
import com.ralsadex.launcherpro.workspace.view.Workspace;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.LauncherSettingException;
import com.ralsadex.settings.SettingItemChangeUtil;
import com.ralsadex.settings.SettingsException;

import java.util.ArrayList;
import java.util.List;

public class DesktopDataPresenter implements DataObserver, ScreenTouchListener {

	/**
	 * Null until the matching setter runs; the load callbacks and onDataChanged check for null
	 * before touching a view.
	 */
	private Workspace workspace;
	private Dock dock;
	private FastSearchView searchView;

	/**
	 * Each flag is set by its bind Runnable on the UI thread; isDataLoaded needs all three.
	 */
	private boolean drawerReady = false;
	private boolean workspaceReady = false;
	private boolean dockReady = false;
	// Pending bind tasks, run once the matching view has been attached
	private Runnable workspaceUpdater;
	private Runnable dockUpdater;
	private Runnable drawerUpdater;

	/**
	 * Kept in a final field so unregisterListeners removes the same instance the constructor
	 * added.
	 */
	private final DrawerDataListener drawerDataListener = new DrawerDataListener();


	/**
	 * Loading starts here, before any setter can have run, so a callback that fires during
	 * construction always finds its view null and must park its work in an updater.
	 */
	public DesktopDataPresenter(Context context) {
		AppManager.getInstance().addObserver(this);
		DataChangeManager.getInstance().addObserver(drawerDataListener);
		DataLoader loader = new DataLoader(context);
		loader.prepare(null);
		loadDock(context, loader);
		loadWorkspace(context, loader);
		loadDrawer(context, loader);
	}

	/**
	 * Registering as listener routes the dock's item reports to the ScreenTouchListener methods
	 * below; a non-null dockUpdater means dock data arrived before the view and is bound now.
	 */
	public void setDock(Dock dock) {
		this.dock = dock;
		this.dock.setListener(this);

		if (dockUpdater != null) {
			ThreadUtil.runOnUiThread(dockUpdater);
		}
	}

	/**
	 * Same handshake as setDock: if workspace data loaded before the view existed, its stored
	 * updater binds it now.
	 */
	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
		this.workspace.setListener(this);

		if (workspaceUpdater != null) {
			ThreadUtil.runOnUiThread(workspaceUpdater);
		}
	}

	/**
	 * No listener is set here; later drawer changes arrive through DrawerDataListener instead.
	 */
	public void setSearchView(FastSearchView searchView) {
		this.searchView = searchView;
		if (drawerUpdater != null) {
			ThreadUtil.runOnUiThread(drawerUpdater);
		}
	}

	private void loadDrawer(final Context context, final DataLoader loader) {
		loader.loadDrawerItems(new ListCallback<AppDrawerItem>() {
			@Override
			public void onResult(List<AppDrawerItem> nativeInfoItems) {
				final List<DrawerItemView.DrawerItemInfo> items = new ArrayList<>();
				if (nativeInfoItems != null) {
					int size = nativeInfoItems.size();
					for (int i = 0; i < size; i++) {
						final AppDrawerItem item = nativeInfoItems.get(i);
						// The constructor receives the index in the loaded list, while setPosition
						// keeps the item's own stored position.
						DrawerItemView.DrawerItemInfo glAppInfo = new DrawerItemView.DrawerItemInfo(i);
						glAppInfo.setId(item.getComponent().getId());
						glAppInfo.setType(item.getType());
						glAppInfo.setPosition(item.getPosition());
						glAppInfo.setTitle(item.getTitle());
						// the delete zone takes the label for the app's package name
						glAppInfo.setLabel(item.getPackageName());
						glAppInfo.setIcon(item.getIcon(context));
						// Only onClick opens the item; run() is left empty, here and in every
						// other click action built by this presenter.
						glAppInfo.setClickAction(new ItemClickListener.ViewClickAction() {
							@Override
							public void run() {

							}

							@Override
							public void onClick(GLView view) {
								DataChangeManager.getInstance().openItem(item, view);
							}
						});
						// Only type 1 components are cast to AppInfo to read the new flag; other
						// types leave the flag at its DrawerItemInfo default.
						if (item.getType() == 1) {
							glAppInfo.setNew(((AppInfo) item.getComponent()).isNew());
						}
						items.add(glAppInfo);
					}
				}
				// Stored rather than run directly so that setSearchView can run it if the view
				// arrives after the data; it is not cleared after running.
				drawerUpdater = new Runnable() {
					@Override
					public void run() {
						searchView.updateItems(items);
						loader.onDrawerBound(context);
						drawerReady = true;
						checkLoadFinished();
					}
				};

				if (searchView != null) {
					ThreadUtil.runOnUiThread(drawerUpdater);
				}
			}
		});
	}

	private void loadWorkspace(final Context context, final DataLoader loader) {

		// Shared by both callbacks: loadScreens fills them, and the workspace-items callback reads
		// screens to map each item's screen id to a screen index.
		final List<ScreenInfo> screens = new ArrayList<>();
		final ArrayList<ScreenFragment.ScreenState> states = new ArrayList<>();

		loader.loadScreens(new ListCallback<ScreenInfo>() {
			@Override
			public void onResult(List<ScreenInfo> nativeShortcutInfoItems) {
				if (nativeShortcutInfoItems != null) {
					screens.addAll(nativeShortcutInfoItems);
					// screens keeps the ScreenInfo objects for the id lookup, while states gets
					// one ScreenState per screen, built from its index.
					for (ScreenInfo screen : nativeShortcutInfoItems) {
						ScreenFragment.ScreenState state = new ScreenFragment.ScreenState(screen.getIndex());
						state.setScreenId(screen.getScreenId());
						state.setScreenType(screen.getScreenType());
						state.setHome(screen.isHome());
						states.add(state);
					}
				}

			}
		});

		// Relies on the loadScreens callback having filled screens first; an item whose screen id
		// matches no loaded screen keeps screen 0 and location 0.
		loader.loadWorkspaceItems(new ListCallback<ItemInfo>() {
			@Override
			public void onResult(List<ItemInfo> nativeShortcutInfoItems) {
				final List<Object> items = new ArrayList<>();
				if (nativeShortcutInfoItems != null) {
					for (ItemInfo originItemInfo : nativeShortcutInfoItems) {
						int location = 0;
						int screen = 0;
						if (nativeShortcutInfoItems != null) {
							for (ScreenInfo screenInfo : screens) {
								// screen receives the screen's index and location its id; an item
								// with screen id 7 on the screen at index 2 gets screen 2 and
								// location 7.
								if (originItemInfo.getScreenId() == screenInfo.getScreenId()) {
									screen = screenInfo.getIndex();
									location = originItemInfo.getScreenId();
									break;
								}
							}
						}

						ComponentItem componentItem = originItemInfo.getComponent();
						// Items without a component are dropped from the bind list.
						if (componentItem == null) {
							continue;
						}
						if (componentItem instanceof WidgetInfo) {
							// ProWidgetInfo is tested inside the WidgetInfo branch, before the
							// plain-widget path, so such items are built by ProWidgetItemFactory
							// rather than as GLWidgetView items.
							if (componentItem instanceof ProWidgetInfo) {
								items.add(ProWidgetItemFactory.createProWidgetItem(originItemInfo,screen,location,(ProWidgetInfo)componentItem));
								continue;
							}


							GLWidgetView.WidgetItemInfo itemInfo = new GLWidgetView.WidgetItemInfo(screen, originItemInfo.getCellX(), originItemInfo.getCellY(), originItemInfo.getSpanX(), originItemInfo.getSpanY());
							itemInfo.setScreenId(location);
							itemInfo.setId(componentItem.getId());
							itemInfo.setRowId(originItemInfo.getRowId());
							itemInfo.setType(originItemInfo.getType());
							items.add(itemInfo);
							continue;
						}

						if (componentItem instanceof FolderInfo) {
							// Folder children come from ItemDataManager keyed by the folder's
							// component id; a null result leaves the folder empty.
							ScreenFolderView.FolderInfo folderInfo = new ScreenFolderView.FolderInfo(null, screen, originItemInfo.getCellX(), originItemInfo.getCellY(), originItemInfo.getSpanX(), originItemInfo.getSpanY());
							folderInfo.setScreenId(location);
							folderInfo.setRowId(originItemInfo.getRowId());
							folderInfo.setId(componentItem.getId());
							folderInfo.setType(originItemInfo.getType());
							folderInfo.setTitle(originItemInfo.getTitle());
							List<FolderItemView.FolderItem> folderItems = new ArrayList<>();
							List<DeleteItemTask> itemsInF = ItemDataManager.getInstance().getItems(componentItem.getId());
							if (itemsInF != null) {
								for (DeleteItemTask deleteItemTask : itemsInF) {
									FolderItemView.FolderItem folderItem = new FolderItemView.FolderItem(folderInfo, deleteItemTask);
									folderItem.setClickAction(createItemAction(deleteItemTask, folderItem));
									folderItems.add(folderItem);
								}
							}
							folderInfo.setItems(folderItems);
							items.add(folderInfo);
							continue;
						}

						// Anything that is not a widget or folder becomes a plain screen item,
						// with its icon loaded here rather than inside the bind Runnable.
						ScreenItemView.ScreenItemInfo itemInfo = new ScreenItemView.ScreenItemInfo(screen, originItemInfo.getCellX(), originItemInfo.getCellY(), originItemInfo.getSpanX(), originItemInfo.getSpanY());
						itemInfo.setScreenId(location);
						itemInfo.setRowId(originItemInfo.getRowId());
						itemInfo.setTitle(originItemInfo.getTitle());
						itemInfo.setIcon(originItemInfo.loadIcon(context));
						itemInfo.setId(componentItem.getId());
						itemInfo.setType(originItemInfo.getType());
						itemInfo.setClickAction(createItemAction(originItemInfo, itemInfo));
						// Unlike the drawer path, items of any type other than 1 get an explicit
						// false.
						if (originItemInfo.getType() == 1) {
							itemInfo.setNew(((AppInfo) originItemInfo.getComponent()).isNew());
						} else {
							itemInfo.setNew(false);
						}
						items.add(itemInfo);
					}
				}

				final Runnable runnable = new Runnable() {
					@Override
					public void run() {
						workspace.finishBinding();
					}
				};

				workspaceUpdater = new Runnable() {
					@Override
					public void run() {
						// Screens are set before items, since each item's screen index was
						// computed from the same loaded screen list; readiness is flagged only
						// after bindItems returns.
						workspace.setScreens(states);
						workspace.bindItems(items);
						workspace.runAfterBinding(runnable);
						workspaceReady = true;
						checkLoadFinished();
					}
				};

				if (workspace != null) {
					ThreadUtil.runOnUiThread(workspaceUpdater);
				}
			}
		});
	}

	private void loadDock(final Context context, final DataLoader loader) {

		loader.loadDockItems(new ListCallback<DockItem>() {
			@Override
			public void onResult(List<DockItem> nativeShortcutInfoItems) {
				final List<ItemView.ItemInfo> items = new ArrayList<>();
				if (nativeShortcutInfoItems != null) {
					for (DockItem originItemInfo : nativeShortcutInfoItems) {
						if (originItemInfo.getComponent() instanceof FolderInfo) {
							ScreenFolderView.FolderInfo folderInfo = new ScreenFolderView.FolderInfo(null, 0, originItemInfo.getPosition(), 0, 1, 1);
							folderInfo.setRowId(originItemInfo.getRowId());
							folderInfo.setId(originItemInfo.getComponent().getId());
							folderInfo.setType(originItemInfo.getType());
							folderInfo.setTitle(originItemInfo.getTitle());
							List<FolderItemView.FolderItem> folderItems = new ArrayList<>();
							List<DeleteItemTask> itemsInF = ItemDataManager.getInstance().getItems(originItemInfo.getComponent().getId());
							if (itemsInF != null) {
								for (DeleteItemTask deleteItemTask : itemsInF) {
									// Dock folder children are filled field by field from each
									// DeleteItemTask, reading the new flag only for type 1.
									FolderItemView.FolderItem folderItem = new FolderItemView.FolderItem(folderInfo);
									folderItem.setRowId(deleteItemTask.getRowId());
									folderItem.setPosition(deleteItemTask.getPosition());
									folderItem.setTitle(deleteItemTask.getTitle());
									folderItem.setIcon(deleteItemTask.getIcon(context));
									folderItem.setId(deleteItemTask.getComponent().getId());
									folderItem.setType(deleteItemTask.getType());
									if (deleteItemTask.getType() == 1) {
										folderItem.setNew(((AppInfo) deleteItemTask.getComponent()).isNew());
									}
									folderItem.setClickAction(createItemAction(deleteItemTask, folderItem));
									folderItems.add(folderItem);
								}
							}
							folderInfo.setItems(folderItems);
							items.add(folderInfo);
							continue;
						}

						ScreenItemView.ScreenItemInfo itemInfo = new ScreenItemView.ScreenItemInfo(0, originItemInfo.getPosition(), 0, 1, 1);
						itemInfo.setRowId(originItemInfo.getRowId());
						itemInfo.setTitle(originItemInfo.getTitle());
						itemInfo.setIcon(originItemInfo.getIcon(context));
						itemInfo.setId(originItemInfo.getComponent().getId());
						itemInfo.setType(originItemInfo.getType());
						if (originItemInfo.getType() == 1) {
							itemInfo.setNew(((AppInfo) originItemInfo.getComponent()).isNew());
						}
						itemInfo.setClickAction(createItemAction(originItemInfo, itemInfo));
						items.add(itemInfo);
					}
				}
				dockUpdater = new Runnable() {
					@Override
					public void run() {
						dock.addItems(items);
						// Cleared after running so a later setDock does not add the same items a
						// second time.
						dockUpdater = null;
						dockReady = true;
						checkLoadFinished();
					}
				};

				if (dock != null) {
					ThreadUtil.runOnUiThread(dockUpdater);
				}
			}
		});
	}

	/**
	 * Called by each bind Runnable after setting its flag, so it first fires when the last of the
	 * three has run.
	 */
	private void checkLoadFinished() {
		if (isDataLoaded()) {
			Log.i("sjh2", " Data Load Finish. ");
			Intent intent = new Intent();
			intent.setAction("StatisticsBroadcast");
			// Explicit, so the daily-stats receiver declared in the manifest gets it on API 26+.
			intent.setPackage(LauncherApplication.getInstance().getPackageName());
			LauncherApplication.getInstance().getApplicationContext().sendBroadcast(intent);
			LauncherApplication.getInstance().getLauncherActivity().onDataLoaded();
		}
	}

	/**
	 * True only after the workspace, dock and drawer bind Runnables have all run.
	 */
	public boolean isDataLoaded() {
		return workspaceReady && dockReady &&drawerReady;
	}

	/**
	 * Picks the manager that opens the item from data's runtime type: ItemInfo goes to
	 * ItemOperator, DockItem to DockItemManager and DeleteItemTask to ItemDataManager. Tests run
	 * in that order, so a value matching two types takes the first; any other type yields null and
	 * the view gets no click action.
	 */
	@Nullable
	private Runnable createItemAction(final ItemData data, final ItemView.ItemInfo itemInfo) {
		Runnable action = null;
		if (data instanceof ItemInfo) {
			action = new ItemClickListener.ViewClickAction() {
				@Override
				public void run() {

				}

				@Override
				public void onClick(GLView view) {
					ItemOperator.getInstance().openItem((ItemInfo) data,view);
				}
			};
		} else if (data instanceof DockItem) {
			action = new ItemClickListener.ViewClickAction() {
				@Override
				public void run() {

				}

				@Override
				public void onClick(GLView view) {
					DockItemManager.getInstance().openItem((DockItem) data, view, 0);
				}
			};
		} else if (data instanceof DeleteItemTask) {
			action = new ItemClickListener.ViewClickAction() {
				@Override
				public void run() {

				}

				@Override
				public void onClick(GLView view) {
					ItemDataManager.getInstance().openItem((DeleteItemTask) data, view);
				}
			};
		}
		return action;
	}

	/**
	 * Undoes both registrations made in the constructor; the presenter still holds its views
	 * afterwards.
	 */
	public void unregisterListeners() {
		AppManager.getInstance().removeObserver(this);
		DataChangeManager.getInstance().removeObserver(drawerDataListener);
	}

	@Override
	public void onScreenAdded(ScreenFragment.ScreenState screenState, GLView glView) {
		// Only the screen id and type are copied; index and home state are carried only by
		// onScreenUpdated.
		ScreenInfo it = new ScreenInfo(screenState.getScreenId(), screenState.getScreenType());
		ScreenManager.getInstance().addScreen(it);
	}

	@Override
	public void onScreenRemoved(ScreenFragment.ScreenState screenState, GLView glView) {
		ScreenInfo it = new ScreenInfo(screenState.getScreenId(), screenState.getScreenType());
		ScreenManager.getInstance().removeScreen(it);
	}

	@Override
	public void onScreensChanged(List<ScreenFragment.ScreenState> states, GLView glView) {
		// Rebuilds the whole screen list in the order the view gives, with id and type only, and
		// hands it over in one updateScreens call.
		List<ScreenInfo> result = new ArrayList<>();
		for (ScreenFragment.ScreenState state : states) {
			result.add(new ScreenInfo(state.getScreenId(), state.getScreenType()));
		}
		ScreenManager.getInstance().updateScreens(result);
	}

	@Override
	public void onScreenUpdated(ScreenFragment.ScreenState state, Workspace workspace) {
		ScreenInfo it = new ScreenInfo(state.getScreenId(), state.getScreenType());
		it.setIndex(state.getIndex());
		it.setHome(state.isHome());
		ScreenManager.getInstance().updateScreen(it);
	}


	@Override
	public void onItemAdded(ItemView.ItemInfo itemInfo, GLView container) {
		// Only the workspace and dock are handled; reports from any other container are ignored.
		// The item must be a ScreenItemView.ScreenItemInfo, since every conversion helper casts to
		// it.
		if(container == workspace){
			ItemInfo workspaceItem = null;
			if(itemInfo instanceof ScreenFolderView.FolderInfo){
				// An existing folder is reused by id; otherwise a FolderInfo(id, 0) is created so
				// the stored item still has a component.
				FolderInfo folder = AppDataManager.getInstance().getAppById(itemInfo.getId());
				if(folder == null){
					folder = new FolderInfo(itemInfo.getId(),0);
				}
				workspaceItem = toWorkspaceItemFor(itemInfo,folder);

			}else if(itemInfo instanceof GLWidgetView.WidgetItemInfo){
				GLWidgetView.WidgetItemInfo windowInfo = (GLWidgetView.WidgetItemInfo)itemInfo;
				// The widget's component name is rebuilt from its provider info, so
				// getProviderInfo must be non-null here.
				String packageName  =windowInfo.getProviderInfo().provider.getPackageName();
				String className =windowInfo.getProviderInfo().provider.getClassName();
				ComponentName name = new ComponentName(packageName,className);
				WidgetInfo info  = new WidgetInfo(windowInfo.getId(),name);
				workspaceItem = toWorkspaceItemFor(itemInfo,info);
			}else if(itemInfo instanceof ProWidgetItemView.WidgetInfo){
				ProWidgetItemView.WidgetInfo proWidgetInfo = (ProWidgetItemView.WidgetInfo)itemInfo;
				// Row id, extra data and widget type are copied so the stored pro widget carries
				// what ProWidgetItemFactory reads on the next load.
				ProWidgetInfo widgetInfo =new ProWidgetInfo(proWidgetInfo.getId(), new ComponentName(proWidgetInfo.getPackageName(),proWidgetInfo.getClassName()));
				widgetInfo.setRowId(proWidgetInfo.getRowId());
				widgetInfo.extra = ((ProWidgetItemView.WidgetInfo) itemInfo).getExtra();
				widgetInfo.proWidgetType = proWidgetInfo.getWidgetType();
				workspaceItem = toWorkspaceItemFor(itemInfo,widgetInfo);
			}
			else{
				// Plain items are stored by type and id only, with no component object.
				workspaceItem = toWorkspaceItem(itemInfo);
			}
			// Every workspace branch ends in this single addItem call.
			ItemOperator.getInstance().addItem(workspaceItem);
		}else if(container == dock){
			if(itemInfo instanceof ScreenFolderView.FolderInfo){
				FolderInfo folder = AppDataManager.getInstance().getAppById(itemInfo.getId());
				if(folder == null){
					folder = new FolderInfo(itemInfo.getId(),0);
				}
				toDockItemFor(itemInfo,folder);
			}else {
				toDockItem(itemInfo);
			}
		}
	}

	@Override
	public void onItemDeleted(ItemView.ItemInfo itemInfo, GLView container) {
		if(container == workspace){
			ItemInfo workspaceItem = toWorkspaceItem(itemInfo);
			// Folders and items whose component is a ShortcutInfo go to deleteItem; any other
			// workspace item goes to removeItem.
			if(itemInfo instanceof ScreenFolderView.FolderInfo || workspaceItem.getComponent() instanceof ShortcutInfo){
				ItemOperator.getInstance().deleteItem(workspaceItem);
			}else {
				ItemOperator.getInstance().removeItem(workspaceItem);
			}
		}else if(container == dock) {
			// The app looked up by the item's id is deleted on a background thread; when the
			// lookup returns null nothing is done.
			final FolderInfo info = AppDataManager.getInstance().getAppById(itemInfo.getId());
			if(info != null){
				ThreadUtil.runInBackground(new Runnable() {
					@Override
					public void run() {
						AppDataManager.getInstance().deleteApp(info);
					}
				});
			}
		}
	}



	@Override
	public void onItemRemoved(ItemView.ItemInfo itemInfo, GLView container) {
		if(container == workspace){
			ItemInfo workspaceItem = toWorkspaceItem(itemInfo);
			// Removal from the workspace always uses removeItem, whatever the item type.
			ItemOperator.getInstance().removeItem(workspaceItem);
		}else if(container == dock) {
			toDockItem(itemInfo);
		}
	}

	@Override
	public void onItemsChanged(List<ItemView.ItemInfo> itemInfos, GLView container) {
		if(container == workspace){
			// Each changed item is converted in list order and all are sent in one updateItems
			// call.
			List<ItemInfo> workspaceItems = new ArrayList<>();
			for(ItemView.ItemInfo itemInfo : itemInfos){
				workspaceItems.add(toWorkspaceItem(itemInfo));
			}
			ItemOperator.getInstance().updateItems(workspaceItems);
		}else if(container == dock){
			List<DockItem> dockItems = new ArrayList<>();
			for(ItemView.ItemInfo itemInfo : itemInfos) {
				DockItem dockItem;
				// Folders reuse or create a FolderInfo as in onItemAdded; other dock items become
				// DockItems by type and id, with cellX as position.
				if (itemInfo instanceof ScreenFolderView.FolderInfo) {
					FolderInfo folder = AppDataManager.getInstance().getAppById(itemInfo.getId());
					if (folder == null) {
						folder = new FolderInfo(itemInfo.getId(), 0);
					}
					dockItem = toDockItemFor(itemInfo, folder );
				} else {
					dockItem = toDockItem(itemInfo);
				}
				dockItems.add(dockItem);
			}
			DockItemManager.getInstance().updateItems(dockItems);
		}

	}

	@Override
	public void onFolderItemsAdded(ItemView.ItemInfo container, List<FolderItemView.FolderItem> itemInfo, GLView glView) {
		// Only folder containers are handled; each new child becomes a DeleteItemTask parented to
		// the folder's id, keeping its current position and title, and all go in one addItems
		// call.
		if(container instanceof ScreenFolderView.FolderInfo){
			List<DeleteItemTask> deleteItemTasks = new ArrayList<>();
			for(FolderItemView.FolderItem folderItem:itemInfo){
				DeleteItemTask task  = new DeleteItemTask(folderItem.getRowId(),container.getId(),folderItem.getPosition(),folderItem.getType(),folderItem.getId());
				task.setTitle(folderItem.getTitle());
				deleteItemTasks.add(task);
			}
			ItemDataManager.getInstance().addItems(deleteItemTasks,container.getId());
		}
	}

	@Override
	public void onFolderItemRemoved(FolderItemView.FolderItem itemInfo, GLView container) {
		// The task is parented through the child's own folder reference; its title is left unset,
		// as only ids, position and type are passed.
		DeleteItemTask task = new DeleteItemTask(itemInfo.getRowId(),itemInfo.getFolder().getId(),itemInfo.getPosition(),itemInfo.getType(),itemInfo.getId());
		ItemDataManager.getInstance().removeItem(task);
	}

	@Override
	public void onFolderItemsReordered(ScreenFolderView.FolderInfo folderInfo, GLView container) {
		List<DeleteItemTask> deleteItemTasks = new ArrayList<>();
		// Positions are renumbered from list order, not taken from the items: children with stored
		// positions 4, 0 and 7 are saved as 0, 1 and 2, then replaced as a set.
		int pos = 0;
		for(ItemView.ItemInfo folderItemInfo: folderInfo.getItems()){
			FolderItemView.FolderItem folderItem = (FolderItemView.FolderItem) folderItemInfo;
			DeleteItemTask task = new DeleteItemTask(folderItem.getRowId(),folderInfo.getId(),folderItem.getPosition(),folderItem.getType(),folderItem.getId());
			task.setTitle(folderItem.getTitle());
			task.setPosition(pos);
			deleteItemTasks.add(task);
			pos ++;
		}
		ItemDataManager.getInstance().replaceItems(deleteItemTasks);
	}

	private ItemInfo toWorkspaceItem(ItemView.ItemInfo itemInfo){
		// Casts to ScreenItemView.ScreenItemInfo, so any other ItemInfo throws ClassCastException;
		// the item is identified by type and id with no component attached.
		ItemInfo workspaceInfo = new ItemInfo(((ScreenItemView.ScreenItemInfo)itemInfo).getRowId(),((ScreenItemView.ScreenItemInfo)itemInfo).getScreenId(),((ScreenItemView.ScreenItemInfo)itemInfo).getType(),itemInfo.getId());
		workspaceInfo.setCell(((ScreenItemView.ScreenItemInfo)itemInfo).getCellX(),((ScreenItemView.ScreenItemInfo)itemInfo).getCellY());
		workspaceInfo.setSpan(((ScreenItemView.ScreenItemInfo)itemInfo).getSpanX(),((ScreenItemView.ScreenItemInfo)itemInfo).getSpanY());
		workspaceInfo.setTitle(itemInfo.getTitle());
		return workspaceInfo;
	}

	private ItemInfo toWorkspaceItemFor(ItemView.ItemInfo itemInfo,ComponentItem componentItem){
		// Same fields as toWorkspaceItem, but the given component object takes the place of type
		// and id.
		ItemInfo workspaceInfo = new ItemInfo(((ScreenItemView.ScreenItemInfo)itemInfo).getRowId(),((ScreenItemView.ScreenItemInfo)itemInfo).getScreenId(),componentItem);
		workspaceInfo.setCell(((ScreenItemView.ScreenItemInfo)itemInfo).getCellX(),((ScreenItemView.ScreenItemInfo)itemInfo).getCellY());
		workspaceInfo.setSpan(((ScreenItemView.ScreenItemInfo)itemInfo).getSpanX(),((ScreenItemView.ScreenItemInfo)itemInfo).getSpanY());
		workspaceInfo.setTitle(itemInfo.getTitle());
		return workspaceInfo;
	}

	@NonNull
	private DockItem toDockItem(ItemView.ItemInfo itemInfo){
		// The view's cellX becomes the dock position, matching how loadDock stored position in
		// cellX; cellX 3 gives a DockItem at position 3.
		DockItem item  =  new DockItem(((ScreenItemView.ScreenItemInfo)itemInfo).getRowId(),((ScreenItemView.ScreenItemInfo)itemInfo).getCellX(),((ScreenItemView.ScreenItemInfo)itemInfo).getType(),itemInfo.getId());
		item.setTitle(itemInfo.getTitle());
		return item;
	}

	@NonNull
	private DockItem toDockItemFor(ItemView.ItemInfo itemInfo, FolderInfo componentItem){
		DockItem item  =  new DockItem(((ScreenItemView.ScreenItemInfo)itemInfo).getRowId(),componentItem,((ScreenItemView.ScreenItemInfo)itemInfo).getCellX());
		item.setTitle(itemInfo.getTitle());
		return item;
	}

	@Override
	public void onDataChanged(DataSubject subject, DataChangeEvent event, List list) {
		// Added items reach the workspace only when the key_auto_shortcut setting reads as true;
		// if reading it throws, the error is printed and nothing is added.
		if (event == DataChangeEvent.ADD) {
			if (workspace != null) {
				try {
					String value = LauncherSetting.getLauncherSetting().getValue("key_auto_shortcut");
					if (SettingItemChangeUtil.toBoolean(value)) {
						workspace.addItems(list);
					}
				} catch (SettingsException e) {
					e.printStackTrace();
				} catch (LauncherSettingException e) {
					e.printStackTrace();
				}
			}
		} else if (event == DataChangeEvent.DELETE) {
			// Unlike the load updaters, nothing is queued here: a view not yet set simply misses
			// the event. Deletions reach all three views, updates only workspace and dock, and
			// other events are ignored.
			if (workspace != null) {
				workspace.removeItems(list);
			}

			if (dock != null) {
				dock.removeItems(list);
			}

			if (searchView != null) {
				searchView.removeItems(list);
			}
		} else if (event == DataChangeEvent.UPDATE) {
			if (workspace != null) {
				workspace.updateItems(list);
			}

			if (dock != null) {
				dock.updateItems(list);
			}
		}
	}

	/**
	 * A second observer, registered on DataChangeManager, that rebuilds the whole drawer list on
	 * every change rather than applying the event's list.
	 */
	class DrawerDataListener implements DataObserver {

		@Override
		public void onDataChanged(DataSubject subject, DataChangeEvent event, List list) {
			// Without a search view, or for another subject, the list is not rebuilt, but
			// the activity still refreshes its search apps.
			if (searchView != null && subject instanceof DataChangeManager) {
				// Reads the full current list from DataChangeManager, and uses the application
				// context for icons since no Context is held here.
				List<AppDrawerItem> nativeInfoItems = DataChangeManager.getInstance().getItems();
				final List<DrawerItemView.DrawerItemInfo> items = new ArrayList<>();
				if (nativeInfoItems != null) {
					int size = nativeInfoItems.size();
					for (int i = 0; i < size; i++) {
						final AppDrawerItem item = nativeInfoItems.get(i);
						// Index, fields and click action match loadDrawer, but here items of any
						// type other than 1 get an explicit false for the new flag.
						DrawerItemView.DrawerItemInfo glAppInfo = new DrawerItemView.DrawerItemInfo(i);
						glAppInfo.setId(item.getComponent().getId());
						glAppInfo.setType(item.getType());
						glAppInfo.setPosition(item.getPosition());
						glAppInfo.setTitle(item.getTitle());
						glAppInfo.setLabel(item.getPackageName());
						glAppInfo.setIcon(item.getIcon(LauncherApplication.getInstance().getApplicationContext()));
						glAppInfo.setClickAction(new ItemClickListener.ViewClickAction() {
							@Override
							public void run() {

							}

							@Override
							public void onClick(GLView view) {
								DataChangeManager.getInstance().openItem(item, view);
							}
						});
						if (item.getType() == 1) {
							glAppInfo.setNew(((AppInfo) item.getComponent()).isNew());
						}else{
							glAppInfo.setNew(false);
						}
						items.add(glAppInfo);
					}
				}

				// Items are replaced first, then refreshSearch receives the same list.
				searchView.replaceItems(items);
				searchView.refreshSearch(items);
			}
			LauncherApplication.getInstance().getLauncherActivity().refreshSearchApps();
		}
	}
}
