/*
 * Shows the screen for picking which apps a folder holds, driven by bus events: event 0 inflates
 * the list for the FolderInfo carried in the message, and event 1 tears it down and shows the
 * folder content again. While shown, the view sits in ActiveItemList and observes
 * DataChangeManager, so any data change closes it the same way Home does. The OK path merges the
 * selection into the folder's item list, renumbers sort orders, reports the added packages, closes
 * the view and sends the updated info back to the sender id recorded on show. Touches are
 * swallowed while the spinner runs, and the list's completion callback stops it.
 */
package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.graphics.engine.animation.RotateAnimation;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.view.GLViewGroup;
import com.elvaza.launcher.R;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.DataChangeManager;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.BackPressHandler;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.control.ActiveItemList;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;
import com.ralsadex.launcherpro.folder.Folder;
import com.ralsadex.launcherpro.folder.FolderItemView;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

import java.util.List;

public class FolderAddingView extends GLLinearLayout implements GLView.OnClickListener,
		EventReceiver, DataObserver, BackPressHandler {

	private GLView cancelButton;
	private GLView okButton;

	private FolderAddListView addListView;
	private GLViewGroup addLayout;
	private ScreenFolderView.FolderInfo folderInfo;
	/**
	 * Sender id taken from the show event; the OK path sends the refresh message back to this id.
	 */
	private int folderIndex;
	/**
	 * The same list object as folderInfo's items, edited in place by the OK path and then set back
	 * on folderInfo.
	 */
	private List<FolderItemView.FolderItem> folderItems;

	public FolderAddingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FolderAddingView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Registers on both the event bus and the receiver registry once inflated; cleanup undoes
		// both.
		EventBus.getInstance().registerReceiver(this);
		ReceiverRegistry.getInstance().registerReceiver(this);
	}

	@Override
	public boolean canHandleBack() {
		return true;
	}

	@Override
	public boolean onBackPressed() {
		// ask this view (id 11) to hide itself
		EventBus.getInstance().sendMessage(-1, 11, 1, null);
		return true;
	}

	@Override
	public boolean onMenuPressed() {
		return true;
	}

	/**
	 * Closes the view exactly as Back does, but returns false.
	 */
	@Override
	public boolean onHomePressed() {
		onBackPressed();
		return false;
	}

	@Override
	public boolean canHandleHome() {
		return false;
	}

	@Override
	public boolean canHandleMenu() {
		return false;
	}

	@Override
	public boolean handleEvent(int sender, int event, Message msg) {
		// Event 0 shows the view and event 1 hides it. Any other event is ignored, and true is
		// returned in every case.
		switch (event) {
		case 0: // show
			setVisible(true);
			// The sender is kept as the folder id that the result is later sent to.
			showAddLayout(msg, sender);
			ActiveItemList.getInstance().addItem(this);
			DataChangeManager.getInstance().addObserver(this);
			break;
		case 1: // hide
			// The layout is cleared first so that a later show inflates a fresh copy instead of
			// adding a second one.
			clearAddView();
			setVisible(false);
			((Folder) (ReceiverRegistry.getInstance()
					.getReceiver(9)))
					.setContentVisible(true);
			ActiveItemList.getInstance().removeItem(this);
			DataChangeManager.getInstance().removeObserver(this);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Hides the folder's own content and inflates the adding layout to fill this view. When the
	 * message carries a FolderInfo, it feeds that info's items to the list, with a callback that
	 * stops the spinner once the list is ready.
	 */
	@SuppressWarnings("unchecked")
	private void showAddLayout(Message msg, int msgId) {
		((Folder) (ReceiverRegistry.getInstance()
				.getReceiver(9))).setContentVisible(false);
		addLayout = (GLViewGroup) GLLayoutInflater.from(getContext())
				.inflate(R.layout.folder_adding_layout, null);
		addView(addLayout, -1, -1);
		addListView = (FolderAddListView) addLayout.findViewById(R.id.app_list);
		// Without a FolderInfo in msg.obj, folderInfo, folderItems and folderIndex keep their
		// earlier values, which are null or 0 on the first show.
		if (null != msg && null != msg.obj) {
			folderIndex = msgId;
			folderInfo = (ScreenFolderView.FolderInfo) msg.obj;
			List<FolderItemView.FolderItem> items = folderInfo.getItems();
			addListView.setItems(items, new Runnable() {
				@Override
				public void run() {
					stopLoading();
				}
			});
			addListView.getAdapter().setFolderIndex(msgId);
			folderItems = items;
		}
		// loadingView is looked up only here, so isLoading reports true until the first show has
		// run.
		loadingView = findViewById(R.id.loading);
		startLoading();
		cancelButton = findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		okButton = findViewById(R.id.ok);
		okButton.setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While loading, every touch is consumed here and never reaches the list or the buttons.
		if (isLoading()) {
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public int getType() {
		return 11;
	}

	/**
	 * Only the views are dropped; folderInfo, folderItems and folderIndex survive until the next
	 * show.
	 */
	public void clearAddView() {
		if (null != addLayout) {
			addLayout.cleanup();
			removeView(addLayout);
		}
		addListView = null;
		okButton = null;
		cancelButton = null;
	}

	@Override
	public void cleanup() {
		super.cleanup();
		EventBus.getInstance().unregisterReceiver(this);
		ReceiverRegistry.getInstance().unregisterReceiver(this);
		// Also stops observing data changes, in case cleanup runs while the view is still shown.
		DataChangeManager.getInstance().removeObserver(this);
	}

	@Override
	public void onClick(GLView v) {
		// Any click while loading, or a click on Cancel, only sends the hide event to this view.
		if (isLoading()) {
			EventBus.getInstance().sendMessage(-1, 11, 1, null);
		} else if (v == cancelButton) {
			EventBus.getInstance().sendMessage(-1, 11, 1, null);
		} else if (v == okButton) {
			ScreenFolderView.FolderInfo info = folderInfo;
			List<FolderAddItemView.AddItemInfo> adds = addListView.getSelectedItems();
			int folderSize = folderItems.size();
			// Each existing item is kept only if a selected entry has the same type and id, and
			// that entry is removed from adds, so adds ends up holding only new apps. Unmatched
			// items are removed in place, and i and folderSize step back so the next item is not
			// skipped. Example: items [A,B,C] and selection [C,D] leave A and B removed, C kept,
			// and adds as [D].
			for (int i = 0; i < folderSize; i++) {
				FolderItemView.FolderItem temp = folderItems.get(i);
				boolean delete = true;
				for (int j = 0; j < adds.size(); j++) {
					FolderAddItemView.AddItemInfo item = adds.get(j);
					if (temp.getType() == item.getType()
							&& temp.getId() == item.getId()) {
						adds.remove(j);
						delete = false;
						break;
					}
				}
				if (delete) {
					folderItems.remove(i);
					folderSize--;
					i--;
				}
			}
			// Each remaining selection becomes a new FolderItem bound to info, appended after the
			// kept items. Clicking it launches the app looked up by id at click time.
			for (final FolderAddItemView.AddItemInfo addInfo : adds) {
				FolderItemView.FolderItem item = new FolderItemView.FolderItem(info);
				item.setIcon(addInfo.getIcon());
				item.setTitle(addInfo.getTitle());
				item.setDefaultIcon(IconLoader
						.getDefaultIcon(getApplicationContext()));
				item.setAction(new ItemClickListener.ViewClickAction() {

					@Override
					public void run() {
					}

					@Override
					public void onClick(GLView v) {
						AppManager
								.getInstance()
								.launchApp(
										AppManager.getInstance().findById(
												addInfo.getId()), v);
					}
				});
				item.setId(addInfo.getId());
				item.setType(addInfo.getType());
				folderItems.add(item);
			}

			// Sort orders are renumbered from 0 to n-1 in list order, so kept items stay ahead of
			// new ones in their previous relative order.
			int size = folderItems.size();
			for (int index = 0; index < size; index++) {
				FolderItemView.FolderItem item = folderItems.get(index);
				item.setSortOrder(index);
			}
			info.setItems(folderItems);

			// With backup enabled, only the newly added packages are reported, each name followed
			// by ';', for example "a;b;". Otherwise only the event name is reported.
			if (BackupChecker.isBackupEnabled(getContext())) {
				String packageNames = "";
				if (adds != null && adds.size() >= 1) {
					for (FolderAddItemView.AddItemInfo item : adds) {
						if (item != null && item.getPackageName() != null) {
							packageNames = packageNames
									+ item.getPackageName() + ';';
						}
					}
				}
				ReportManager.getInstance().reportKeyValue(
						"launcher_folder_apps_add_plus_item",
						packageNames);
			} else {
				ReportManager.getInstance().onEvent(
						"launcher_folder_apps_add_plus_item");
			}
			// Hides this view before sending the updated info to the folder id recorded at show
			// time.
			EventBus.getInstance().sendMessage(-1, 11, 1, null);
			Message msg = new Message();
			msg.obj = info;
			// tell the folder to refresh with the updated items
			EventBus.getInstance().sendMessage(-1, folderIndex, 12, msg);
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	private GLView loadingView;

	/**
	 * Spins loadingView one full turn about its centre every 600 ms, restarting without end until
	 * stopLoading clears the animation.
	 */
	public void startLoading() {
		if (loadingView != null) {
			loadingView.setVisible(true);
			RotateAnimation ra = new RotateAnimation(0f, 360f,
					Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF,
					.5f);
			ra.setDuration(600);
			ra.setInterpolator(new LinearInterpolator());
			ra.setRepeatCount(Animation.INFINITE);
			ra.setRepeatMode(Animation.RESTART);
			loadingView.startAnimation(ra);
		}
	}

	public void stopLoading() {
		if (loadingView != null) {
			loadingView.clearAnimation();
			loadingView.setVisible(false);
		}
	}

	public boolean isLoading() {
		// Loading means either that there is no spinner view yet or that an animation is still
		// attached; stopLoading's clearAnimation is what ends it.
		return loadingView == null || loadingView.getAnimation() != null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDataChanged(DataSubject subject, DataChangeEvent event,
			List data) {
		this.onHomePressed();
	}

}
