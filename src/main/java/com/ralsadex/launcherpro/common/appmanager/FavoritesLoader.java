/*
 * Builds a launcher's default layout from the default_favorite XML resource and the installed
 * launcher activities, then writes it into SQLite tables. loadAppInfos must run first, because it
 * fills the app lists and the ResolveInfo cache that the parse methods look apps up in.
 * loadDefaultFavorites then walks the global, workspace, dock and appdrawer sections into
 * in-memory lists of settings, screens, screen items, dock items, drawer items and widgets. Folder
 * groups are added by FolderLoadListener once DefaultFolderLoader reports category data.
 * saveAppInfos and saveAll finally insert each list into its own table, with one transaction per
 * table.
 */
package com.ralsadex.launcherpro.common.appmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.WidgetStyleables;
import com.ralsadex.launcherpro.model.ScreenInfo;
import com.ralsadex.launcherpro.data.SettingParam;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.data.info.ComponentItem;
import com.ralsadex.launcherpro.data.info.FakeItem;
import com.ralsadex.launcherpro.data.info.FolderInfo;
import com.ralsadex.launcherpro.data.info.ProWidgetInfo;
import com.ralsadex.launcherpro.data.info.ShortcutInfo;
import com.ralsadex.launcherpro.data.info.WidgetInfo;
import com.ralsadex.launcherpro.model.item.AppDrawerItem;
import com.ralsadex.launcherpro.model.item.DeleteItemTask;
import com.ralsadex.launcherpro.model.item.DockItem;
import com.ralsadex.launcherpro.model.item.ItemInfo;
import com.ralsadex.launcherpro.app.recommend.AppQueryManager;
import com.ralsadex.launcherpro.app.recommend.RecommendCell;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.common.util.IconLoader;
import com.ralsadex.launcherpro.common.util.ListUtils;
import com.ralsadex.launcherpro.common.util.XmlUtils;
import com.ralsadex.launcherpro.defaultScreen.DefaultFolder;
import com.ralsadex.launcherpro.defaultScreen.DefaultFolderLoader;
import com.ralsadex.launcherpro.defaultScreen.DefaultFolderLoader.Type;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import junit.framework.Assert;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 收藏项加载器。
 */
public class FavoritesLoader {
	/**
	 * Source of resources, styled attributes and new item ids for every parse method.
	 */
	private Context context = null;
	
	/**
	 * Set by loadAppInfos and handed to AppQueryManager in parseApps, so it is null until
	 * loadAppInfos has run.
	 */
	private List<ResolveInfo> resolveInfos;/**缓存系统应用列表*/
	private List<AppInfo> appInfos = new ArrayList<AppInfo>();
	/**
	 * Holds two kinds of keys, as kept by addAppInfo: each app under its ComponentName.toString()
	 * form, and each package under its first app. Both lookup methods read this map.
	 */
	private HashMap<String, AppInfo> appMap = new HashMap<String, AppInfo>();
	private List<DockItem> dockItems = new ArrayList<DockItem>();
	/**
	 * Keyed by parameter name, so a later put with the same key replaces an earlier one. For
	 * example, a global param named screen_row is overwritten when the workspace section is parsed
	 * after it.
	 */
	private Map<String, SettingParam> settings = new HashMap<String, SettingParam>();
	private List<ScreenInfo> screens = new ArrayList<ScreenInfo>();
	private List<ItemInfo> screenItems = new ArrayList<ItemInfo>();
	private List<AppDrawerItem> appDrawerItems = new ArrayList<AppDrawerItem>();
	private List<FolderInfo> folders = new ArrayList<FolderInfo>();
	private List<ShortcutInfo> shortcuts = new ArrayList<ShortcutInfo>();
	/**
	 * Lists keyed by an integer; saveFolderItems writes each non-null list into folder_item.
	 */
	HashMap<Integer, List<DeleteItemTask>> folderItems = new HashMap<Integer, List<DeleteItemTask>>();
	
	/**
	 * Widget rows written by saveProWidgets; each one has a matching entry in screenItems that
	 * places it on a screen.
	 */
	private List<ProWidgetInfo> widgets = new ArrayList<ProWidgetInfo>();
	
	/**
	 * 构造方法。
	 * @param context
	 */
	public FavoritesLoader(Context context) {
		this.context = context;
	}
	
	/**
	 * Rebuilds both app collections from scratch, so calling it again drops apps the query no
	 * longer returns instead of adding duplicates.
	 */
	public void loadAppInfos() {
		resolveInfos = AppUtils.queryLauncherActivities(context);
		appInfos.clear();
		appMap.clear();
		for (ResolveInfo resolveInfo: resolveInfos) {
			addAppInfo(AppUtils.createAppInfo(context, resolveInfo));
		}
	}
	
	/**
	 * Inserts every app into the app table in one transaction. Insert returns -1 on failure, which
	 * is only logged, and the remaining rows are still committed.
	 */
	public void saveAppInfos(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (AppInfo appInfo: appInfos) {
				long ret = db.insert("app", null, appInfo.toContentValues());
				if (ret <= 0) {
					Log.e(this.toString(), "Insert {0} to DB error, please check!");
				}
				
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 加载默认收藏项。
	 */
	public void loadDefaultFavorites() {
		// Dispatches the top-level sections of the default favorites resource to the parse
		// methods, which append to this object's lists.
		XmlResourceParser parser = context.getResources().getXml(R.xml.default_favorite);
        AttributeSet attrs = Xml.asAttributeSet(parser);

		try {
			XmlUtils.beginDocument(parser);

			// Depth of the element where beginDocument leaves the parser; the loop stops at that
			// element's end tag or at the end of the document.
			final int depth = parser.getDepth();

			int type;
			while (((type = parser.next()) != XmlPullParser.END_TAG ||
					parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
				String tag =  parser.getName();

				// The favorite tag itself is skipped. Each section handler reads up to its own end
				// tag, so this loop resumes after the section. Unknown tags are skipped, but their
				// children are still visited here.
				if (!"favorite".equals(tag) && type == XmlPullParser.START_TAG) {
					if ("global".equals(tag)) {
						parseSettings(parser, attrs);
					}
					else if ("workspace".equals(tag)) {
						parseWorkspace(parser, attrs);
					}
					else if ("dock".equals(tag)) {
						parseDock(parser, attrs);
					}
					else if ("appdrawer".equals(tag)) {
						parseAppDrawer(parser, attrs);
					}
				}
			}
		} catch (Exception e) {
			// Any parse error is printed and ends parsing; the lists keep whatever was parsed
			// before it.
			e.printStackTrace();
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
	}
	
	/**
	 * Writes each collection in its own transaction in this order, so a table written earlier is
	 * not rolled back when a later one fails.
	 */
	public void saveAll(SQLiteDatabase db) {
		saveSettings(db);
		saveDockItems(db);
		saveAppDrawerItems(db);
		saveScreens(db);
		saveFolders(db);
		saveShortcuts(db);
		saveScreenItems(db);
		saveFolderItems(db);
		saveProWidgets(db);
	}
	
	/**
	 * Inserts every setting into launcher_setting; failed rows are logged and skipped while the
	 * rest commit.
	 */
	private void saveSettings(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (SettingParam param: settings.values()) {
				long ret = db.insert("launcher_setting", null, param.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveSettingParam2DB: Insert Param[{0}] to DB error, please check!");
				}
				else {
					Log.i(getClass().toString(), "saveSettingParam2DB: Insert Param[{0}] to DB");
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Walks every key of folderItems and inserts each task of its list into folder_item; null
	 * lists are skipped.
	 */
	private void saveFolderItems(SQLiteDatabase db) {
		Log.i(getClass().toString(), "saveFolderItems2DB: ");
		try {
			db.beginTransaction();
			for (Integer key : folderItems.keySet()) {
				List<DeleteItemTask> items = folderItems.get(key);
				if (items != null) {
					for (DeleteItemTask item : items) {
						long ret = db.insert("folder_item", null, item.toContentValues());
						if (ret <= 0) {
							Log.e(getClass().toString(), "saveFolderItems2DB: Insert {0} to DB error, please check!");
						}
					}
				}
				
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Inserts every ShortcutInfo into the shortcut table within one transaction.
	 */
	private void saveShortcuts(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (ShortcutInfo shortcutInfo: shortcuts) {
				long ret = db.insert("shortcut", null, shortcutInfo.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveShortcuts2DB: Insert {0} to DB error, please check!");
				}
				
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Inserts every folder gathered by FolderLoadListener into the folder table within one
	 * transaction.
	 */
	private void saveFolders(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (FolderInfo folderInfo: folders) {
				long ret = db.insert("folder", null, folderInfo.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveFolders2DB: Insert {0} to DB error, please check!");
				}
				
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Uses the toContentValues overload that takes the context, unlike the other save methods.
	 */
	private void saveScreenItems(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (ItemInfo screenItem: screenItems) {
				long ret = db.insert("screen_item", null, screenItem.toContentValues(context));
				// A widget's or folder's own row is written by saveProWidgets or saveFolders.
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveScreenItems2DB: Insert ScreenItem[{0}] to DB error, please check!");
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Screen rows carry the id and the document-order index given by parseScreen.
	 */
	private void saveScreens(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (ScreenInfo screen: screens) {
				long ret = db.insert("screen", null, screen.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveScreens2DB: Insert Screen[{0}] to DB error, please check!");
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Drawer rows carry the sorted index given by parseAppDrawer.
	 */
	private void saveAppDrawerItems(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (AppDrawerItem appDrawerItem: appDrawerItems) {
				long ret = db.insert("appdrawer_item", null, appDrawerItem.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveAppdraweItems2DB: Insert AppDrawerItem[{0}] to DB error, please check");
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();			
		}
	}
	
	/**
	 * Dock rows carry the consecutive indexes given by parseDock.
	 */
	private void saveDockItems(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (DockItem dockItem: dockItems) {
				long ret = db.insert("dock_item", null, dockItem.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveDockItems2DB: Insert DockItem[{0}] to DB error, please check!");
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Writes to widget_item; a failed row is logged like in the other save methods.
	 */
	private void saveProWidgets(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			for (ProWidgetInfo widget: widgets) {
				long ret = db.insert("widget_item", null, widget.toContentValues());
				if (ret <= 0) {
					Log.e(getClass().toString(), "saveProWidgets2DB: Insert DockItem[{0}] to DB error, please check!");
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
	
	/**
	 * 解析系统设置参数。
	 * @param parser
	 * @param attrs
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseSettings(XmlResourceParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		// Reads param children until the end tag of the global element, whose depth this marks.
		final int depth = parser.getDepth();

		int type;
		while (((type = parser.next()) != XmlPullParser.END_TAG ||
				parser.getDepth() > depth)) {
			String tag =  parser.getName();
			
			// Attributes are read by their index in the launcher styleable.
			TypedArray a = context.obtainStyledAttributes(attrs,
					WidgetStyleables.Styleable.launcher);

			// A TypedArray is obtained for every event, text and end tags included, and recycled
			// at the bottom of each pass; only param start tags produce a setting.
			if (type == XmlPullParser.START_TAG && a != null) {
				if ("param".equals(tag)) {
					// Name from index 0, category from index 1 (default 1), integer value from
					// index 3 (default -1) and string value from index 2. A repeated name replaces
					// the earlier entry in settings.
					String key = a.getString(0);
					int cate = a.getInt(1, 1);
					int value1 = a.getInt(3, -1);
					String value2 = a.getString(2);
					SettingParam item = new SettingParam(key, cate, value1, value2);
					settings.put(key, item);
				}
			}
			a.recycle();
    	}
		
	}
	
	private void parseDock(XmlResourceParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		// The cap is read from the dock element's own attributes before the parser moves on to its
		// children.
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		int dockitemcount = a.getInt(16, 0);
		a.recycle();
		
		final int depth = parser.getDepth();
		int type;
		// Clearing makes a second dock section replace the first rather than append to it.
		dockItems.clear();
		while (((type = parser.next()) != XmlPullParser.END_TAG ||
				parser.getDepth() > depth)) {
			String tag =  parser.getName();
			

			a = context.obtainStyledAttributes(attrs,WidgetStyleables.Styleable.launcher);

			// Children past the cap are read but ignored; the default cap of 0 keeps no items.
			if (type == XmlPullParser.START_TAG && a != null
					&& dockItems.size() < dockitemcount) {
				if ("fake".equals(tag)) {
					// A fake child takes a fixed item chosen by the id at index 20.
					int itemId = IconLoader.nextId(context);
					int fakeinfoid = a.getInteger(20, -1);
					int index = dockItems.size();
					FakeItem fakeItem = FakeInfoManager.getFakeItem(fakeinfoid);
					DockItem dockITem = new DockItem(itemId, fakeItem, index);
					dockItems.add(dockITem);
				} else if ("app".equals(tag)) {
					// The id is taken before the lookup, so an app that is not found still
					// consumes one.
					int itemId = IconLoader.nextId(context);
					String packagename = a.getString(4);
					String classname = a.getString(6);
					AppInfo app = findAppByName(new ComponentName(packagename, classname));
					// An app that is not installed, or whose item type is not 1, is skipped
					// without taking a slot. With a cap of 4 and the second app missing, the third
					// app gets index 1 and a fourth child may fill the last place.
					if (app != null) {
						int index = dockItems.size();
						DockItem dockItem = new DockItem(itemId, app, index);
						dockItems.add(dockItem);
					}
				}
			}
			a.recycle();
    	}
	}
	
	/**
	 * 解析工作区。二级结构：首先是屏幕集（Screens），然后是屏幕项（item）。
	 * @param parser
	 * @param attrs
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseWorkspace(XmlResourceParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		// Grid size for the home screens: the attribute values at indexes 7 and 8 win, and the
		// resource defaults apply otherwise.
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		int defaultRows = context.getResources().getInteger(R.integer.def_screen_row);
		int defaultColumns = context.getResources().getInteger(R.integer.def_screen_col);
		int row_param = a.getInt(7, defaultRows);
		int col_param = a.getInt(8, defaultColumns);
		// Category 1 rows; they replace any global params that have the same names.
		SettingParam screenRow = new SettingParam("screen_row", 1, row_param);
		SettingParam screenCol = new SettingParam("screen_col", 1, col_param);
		settings.put("screen_row", screenRow);
		settings.put("screen_col", screenCol);
		
        final int depth = parser.getDepth();
        int type;

		while (((type = parser.next()) != XmlPullParser.END_TAG ||
				parser.getDepth() > depth)) {
			String tag =  parser.getName();

            // Only screen children are parsed, and parseScreen consumes each one up to its end
            // tag.
            if (type == XmlPullParser.START_TAG && "screen".equals(tag)) {
            	parseScreen(parser, attrs);
            }
		}
        a.recycle();
	}
	
	/**
	 * 解析屏幕集。sub = item。
	 * @param parser
	 * @param attrs
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	private void parseScreen(XmlResourceParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		// Home flag at index 15, read before the parser advances into the screen's children.
		boolean isHome = a.getBoolean(15, false);
        a.recycle();
		
		int id = IconLoader.nextId(context);
		// The screen's index is its position in document order, starting at 0; for example, the
		// third screen tag gets index 2.
		int screenIndex = screens.size();
		ScreenInfo screenInfo = new ScreenInfo(id, 0, screenIndex);
		screenInfo.setHome(isHome);
		screens.add(screenInfo);
		
		// item
		final int depth = parser.getDepth();
        int type;
		while (((type = parser.next()) != XmlPullParser.END_TAG ||
				parser.getDepth() > depth)) {
			String tag =  parser.getName();
			
            // Each child handler gets the new screen id; parseApps also gets the index, which it
            // passes to AppQueryManager.
            if (type == XmlPullParser.START_TAG) {
            	if ("app".equals(tag)) {
            		parseApps(parser, attrs, id, screenIndex);
            	}
            	else if ("app_widget".equals(tag)) {
            		parseAppWidget(parser, attrs, id);
            	}
            	else if ("app_group".equals(tag)) {
            		parseAppGroup(parser, attrs, id);
            	}
            	else if("folder".equals(tag)){
            		parseAutoFolder(parser, attrs, id);
            	}
            	else if("auto_app".equals(tag)){
            		parseAutoApp(parser, attrs, id);
            	}
            }
		}
	}
	
	private void parseAutoFolder(XmlResourceParser parser, AttributeSet attrs, int id) {
		context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher).recycle();
		
		// Collects installed apps whose package is not already on a screen or in the dock. The map
		// serves as a set of package names, so only one component per package is kept.
		List<AppInfo> liss = AppUtils.getAllAppInfos(context);
		List<String> packageNames = new ArrayList<String>();
		ArrayList<ComponentName> componentNames = new ArrayList<ComponentName>();
		HashMap<String, ComponentName> map = new HashMap<String, ComponentName>();
		// Only items added before this tag count. A folder tag placed before other items, or a
		// dock section after the workspace, leaves those apps in the candidate list.
		for(ItemInfo item : screenItems) {
			map.put(item.getPackageName(), null);
		}
		for(DockItem dockItem : dockItems) {
			map.put(dockItem.getPackageName(), null);
		}
		for(AppInfo info : liss) {
			if(!map.containsKey(info.getPackageName())) {
				map.put(info.getPackageName(), null);
				packageNames.add(info.getPackageName());
				componentNames.add(info.getComponent());
			}
		}
		// The listener needs the screen id before the load starts, because fillFolders places its
		// items on that screen.
		FolderLoadListener listener = new FolderLoadListener();
		listener.screen = id;
		DefaultFolder.initData();
		DefaultFolder.initTool(componentNames);
		// The categories of the packages not placed yet come from the server; without an answer the
		// listener falls back to the built-in lists. The answer comes on another thread, so the
		// favorites wait for it (10 s at most) before they are saved.
		DefaultFolderLoader.isfinish = false;
		DefaultFolderLoader.setListener(listener);
		DefaultFolderLoader.jsonLoad(packageNames, context);
		// Checks the flag every 100 ms, so it returns soon after the loader finishes; an interrupt
		// ends the wait early.
		for (int waited = 0; !DefaultFolderLoader.isfinish && waited < 10000; waited += 100) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		}
	}
	
	private void parseApps(XmlResourceParser parser, AttributeSet attrs, int id, int index) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		
		// Positions come from AppQueryManager for this screen index, not from the element's
		// attributes.
		AppQueryManager mgr = AppQueryManager.getInstance();
		List<RecommendCell> cells = mgr.queryCells(resolveInfos, index);
		for (RecommendCell cell: cells) {
			AppInfo appInfo = findAppByComponent(cell.getComponent());
			// Cells whose component is not in appMap are dropped, so fewer items than cells may be
			// placed.
			if (appInfo == null) {
				continue;
			}
			
			int itemId = IconLoader.nextId(context);
			ItemInfo item = new ItemInfo(itemId, id, appInfo);
			// Each placed app is 1x1, with the cell index and the page as its two coordinates.
			item.setPosition(cell.getCellIndex(), cell.getPage());
			item.setSpan(1, 1);
			screenItems.add(item);
		}
		
		a.recycle();
	}
	
	private void parseAppWidget(XmlResourceParser parser, AttributeSet attrs, int id) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		
		int itemId = IconLoader.nextId(context);
		// Position at indexes 9 and 10; span at indexes 11 and 12, each with default 1.
		int left = a.getInt(9, 0);
		int top = a.getInt(10, 0);
		int spanX = a.getInt(11, 1);
		int spanY = a.getInt(12, 1);
		
		String packageName = a.getString(4);
		// The package name "default" is replaced by the launcher's own package.
		if (packageName.equals("default")) {
			packageName = "com.elvaza.launcher";
		}
		String className = a.getString(6);
		int w_type = a.getInt(18, 1);
		// Two ids are used: itemId names the screen item and is also stored on the widget via
		// setItemId, while id_index names the widget row itself.
		int id_index = IconLoader.nextId(context);
		ComponentName componentName = new ComponentName(packageName, className);
		ProWidgetInfo widgetInfo = new ProWidgetInfo(id_index, componentName);
		widgetInfo.spanX = spanX;
		widgetInfo.spanY = spanY;
		widgetInfo.widgetType = w_type;
		widgetInfo.setItemId(itemId);
		widgets.add(widgetInfo);
		// The screen item repeats the widget's span, so the grid reserves the same area.
		ItemInfo item = new ItemInfo(itemId, id, widgetInfo);
		item.setPosition(left, top);
		item.setSpan(spanX, spanY);
		
		screenItems.add(item);
		a.recycle();
	}
	
	
	private void parseAutoApp(XmlResourceParser parser, AttributeSet attrs, int id) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);

		int itemId = IconLoader.nextId(context);
		int fakeInfoId = a.getInteger(20, -1);
		int left = a.getInt(9, 0);
		int top = a.getInt(10, 0);
		int resId = a.getResourceId(5, 0);
		// The candidate package list comes from a string-array resource at index 5. With no
		// resource, the list is empty and the fake fallback is used.
		String[] pkgs = resId > 0 ? context.getResources().getStringArray(resId) : new String[0];
		AppInfo appInfo = null;
		// The first package found in appMap wins; later candidates are not checked.
		for (String pkg : pkgs) {
			appInfo = findAppByPackage(pkg);
			if (appInfo != null) {
				break;
			}
		}
		ItemInfo item;
		if (appInfo != null) {
			item = new ItemInfo(itemId, id, appInfo);
			item.setPosition(left, top);
			item.setSpan(1, 1);
		} else {
			// When no candidate is installed, the fixed item chosen by index 20 is used instead.
			// If that item is missing too, Assert throws AssertionFailedError, an Error that the
			// catch of Exception in loadDefaultFavorites does not stop.
			FakeItem dockItem = FakeInfoManager.getFakeItem(fakeInfoId);
			Assert.assertNotNull("fakeInfoId=" + fakeInfoId, dockItem);
			item = new ItemInfo(itemId, id, dockItem);
			item.setPosition(left, top);
			item.setSpan(1, 1);
		}
		screenItems.add(item);
		a.recycle();
	}
	
	/**
	 * 应用群组允许配置多个候选应用，只取第一个已安装的应用。
	 * @param parser
	 * @param attrs
	 * @param id
	 * @throws IOException 
	 * @throws XmlPullParserException 
	 */
	private void parseAppGroup(XmlResourceParser parser, AttributeSet attrs, int id) throws XmlPullParserException, IOException {
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		// Position is read from the group element before the parser moves into its app children.
		int left = a.getInt(9, 0);
		int top = a.getInt(10, 0);
		// 先确定位置
		a.recycle();
		
		// 再查找候选应用
		final int depth = parser.getDepth();
        int type;
        AppInfo appInfo = null;
		// Every child up to the group's end tag is consumed, but once an app is found, later app
		// tags are not looked up.
		while (((type = parser.next()) != XmlPullParser.END_TAG ||
				parser.getDepth() > depth)) {
			String tag =  parser.getName();
			if (type == XmlPullParser.START_TAG && appInfo == null) {
				if ("app".equals(tag)) {
					a = context.obtainStyledAttributes(attrs,
							WidgetStyleables.Styleable.launcher);
					String packageName = a.getString(4);
					String className = a.getString(6);
					appInfo = findAppByName(new ComponentName(packageName, className));
					a.recycle();
				}
			}
		}
		
		// 向界面添加
		if (appInfo != null) {
			// With no installed candidate, nothing is placed and no id is taken.
			int itemId = IconLoader.nextId(context);
    		ItemInfo item = new ItemInfo(itemId, id, appInfo);
    		item.setPosition(left, top);
    		item.setSpan(1, 1);
			screenItems.add(item);
		}
	}
	
	private AppInfo findAppByComponent(ComponentName componentName) {
		if (componentName != null) {
			// Keys match the ones addAppInfo stores. ComponentName.toString() has the form
			// ComponentInfo{package/class}, so it does not clash with a bare package key.
			return appMap.get(componentName.toString());
		}
		else {
			return null;
		}
	}
	
	/**
	 * Linear scan that also requires item type 1, which the map lookups do not check; returns null
	 * when nothing matches.
	 */
	private AppInfo findAppByName(ComponentName componentName) {
		AppInfo item = null;
		for(AppInfo appInfo: appInfos) {
			if ((appInfo.getItemType() == 1) && (appInfo.getComponent().equals(componentName))) {
				item =  appInfo;
				break;
			}
		}
		return item;
	}
	
	
	private void parseAppDrawer(XmlResourceParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		TypedArray a = context.obtainStyledAttributes(attrs,
				WidgetStyleables.Styleable.launcher);
		// Same as the workspace grid but for the app drawer, stored as category 2 settings.
		int defaultRows = context.getResources().getInteger(R.integer.def_appdrawer_row);
		int defaultColumns = context.getResources().getInteger(R.integer.def_appdrawer_col);
		int row_param = a.getInt(7, defaultRows);
		int col_param = a.getInt(8, defaultColumns);
		SettingParam appDrawerRow = new SettingParam("appdrawer_row", 2, row_param);
		SettingParam appDrawerCol = new SettingParam("appdrawer_col", 2, col_param);
		settings.put("appdrawer_row", appDrawerRow);
		settings.put("appdrawer_col", appDrawerCol);
		
		// Sort field at index 17 and order at index 19, both default 0, are passed to
		// ListUtils.reorder.
		int sortField = a.getInt(17, 0);
		int order = a.getInt(19, 0);
		
		List<AppInfo> list = new ArrayList<AppInfo>();
		// Only apps of item type 1 appear in the drawer.
		for (AppInfo appInfo: appInfos) {
			if (appInfo.getItemType() == 1) {
				list.add(appInfo);
			}
		}
		
		ListUtils.reorder(list, sortField, order);
		
		// Indexes are assigned after sorting, so each drawer item's index is its place in the
		// sorted list, counting from 0.
		appDrawerItems.clear();
		for (int i = 0; i < list.size(); i++) {
			AppInfo appInfo = list.get(i);
			int id = IconLoader.nextId(context);
			AppDrawerItem appDrawerItem = new AppDrawerItem(id, appInfo);
			appDrawerItem.setIndex(i);
			appDrawerItems.add(appDrawerItem);
		}
		
		a.recycle();
	}
	/**
	 * Null is ignored. The component key is always written, but the package key only by the first
	 * app of that package; for example, activities A/x then A/y leave package A mapped to x.
	 */
	public void addAppInfo(AppInfo appInfo) {
		if (appInfo != null) {
			appInfos.add(appInfo);
			appMap.put(appInfo.getComponent().toString(), appInfo);
			String pkg = appInfo.getComponent().getPackageName();
			if (!appMap.containsKey(pkg)) {
				// 将一个包名映射到第一个应用。
				appMap.put(pkg, appInfo);
			}
		}
	}
	
	/**
	 * 根据包名查找应用信息。
	 * @param pkg
	 * @return
	 */
	public AppInfo findAppByPackage(String pkg) {
		// A null package gives null; otherwise returns the first app added for that package, or
		// null.
		if (pkg != null) {
			return appMap.get(pkg);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Receives the loader's result; screen must be set before the load starts.
	 */
	class FolderLoadListener implements DefaultFolderLoader.LoadListener {
		int screen;

		@Override
		public void onSuccess() {
			Log.d("FolderLoad", "loadListener : onSuccess: ");
			// AppTypeMap maps each category to its package names, and fillFolders turns it into
			// folders on the screen.
			fillFolders(DefaultFolderLoader.AppTypeMap);
		}

		@Override
		public void onProgress(int i) {
			Log.d("FolderLoad", "loadListener : cancel: ");
		}
		
		private void fillFolders(HashMap<com.ralsadex.launcherpro.defaultScreen.DefaultFolderLoader.Type, ArrayList<String>> Type2Pkgs) {
			// Entries come in HashMap iteration order, so folders are placed in that order, not in
			// category order.
			Set<Entry<Type, ArrayList<String>>> entrys = Type2Pkgs.entrySet();
			Iterator<Entry<Type, ArrayList<String>>> it = entrys.iterator();
			int position = 0;
			
			while (it.hasNext()) {
				Entry<Type, ArrayList<String>> entry = it.next();
				Type type = entry.getKey();
				//Others的不显示
				if (type == DefaultFolderLoader.Type.Others) {
					continue;
				}
				// Four folders per row: position 6 gives column 2, row 1. Position only grows when
				// a folder is placed, so skipped categories leave no gaps.
				int index = position % 4;
				int y = position / 4;
				List<DeleteItemTask> folderItems = new ArrayList<DeleteItemTask>();
				List<String> pkgs = entry.getValue();
				int folderId;
				// Categories with one package or none make no folder. With two or more, an id is
				// taken even if the folder is dropped later.
				if (pkgs.size() > 1) {
					folderId = IconLoader.nextId(context);
					for (String pkg : pkgs) {
						// Each installed package joins the folder as its first app in appMap;
						// missing packages are skipped.
						if (appMap.get(pkg) != null) {
							DeleteItemTask task = new DeleteItemTask(-1, folderId, (ComponentItem) appMap.get(pkg), 0);
							folderItems.add(task);
						}
					}
				} else {
					continue;
				}
				
				// A folder needs at least two installed apps. Its type key is the category's
				// ordinal and its title is the category's name.
				if (folderItems.size() > 1) {
					FolderInfo folderInfo = new FolderInfo(folderId, type.ordinal());
					folderInfo.setTitle(type.name());
					ItemInfo item = new ItemInfo(folderId, screen, folderInfo);
					folders.add(folderInfo);
					// The folder's entries go to ItemDataManager, not to this class's folderItems
					// map.
					ItemDataManager.getInstance().appendItems(folderItems, folderId);
					
					item.setPosition(index, y);
					item.setSpan(1, 1);
					screenItems.add(item);
					position++;
					
				} else {
					continue;
				}
			}
			
			//初始化fakeitem
				FakeItem tFakeItem1 = FakeInfoManager.getFakeItem(5);
				// After the folders, fixed items 5 and 6 are added, if present, in the next free
				// grid places. For example, after three folders at positions 0 to 2, they land at
				// column 3 of row 0 and column 0 of row 1.
				if( tFakeItem1 != null){
					int itemId0 = IconLoader.nextId(context);
					ItemInfo item = new ItemInfo(itemId0,screen,tFakeItem1);
					int y = position/4;
					int x = position%4;
					item.setPosition(x,y);
					item.setSpan(1, 1);
					screenItems.add(item);
					position++;
				}
				
				FakeItem tFakeItem2 = FakeInfoManager.getFakeItem(6);
				if( tFakeItem2 != null){
					int itemId1 = IconLoader.nextId(context);
					ItemInfo item = new ItemInfo(itemId1,screen,tFakeItem2);
					int y = position/4;
					int x = position%4;
					item.setPosition(x,y);
					item.setSpan(1, 1);
					screenItems.add(item);
					position++;
				}
		}

		@Override
		public void onFailure2() {
			
			Log.d("FolderLoad", "loadListener : onFailed: ");
			fillFolders(DefaultFolder.getData());
		}
	}
	
}
