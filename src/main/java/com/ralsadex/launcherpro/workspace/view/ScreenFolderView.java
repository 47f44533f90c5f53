/*
 * Draws a desktop folder as one composite icon bitmap, built by the folder style that
 * FolderStyleFactory creates from the folder's FolderInfo. The same style also supplies the folder
 * bounds and the per-cell rectangles. setItemInfo builds the icon, stores it on the info, and
 * points the info's owner back at this view; cleanup clears that link. FolderInfo keeps the child
 * items and a badge total. FolderItemKey decides which items count as the same app, so each
 * matching group adds its badge to the total only once.
 */
package com.ralsadex.launcherpro.workspace.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.util.Log;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.appmanager.AppClassChecker;
import com.ralsadex.launcherpro.common.appmanager.AppDataManager;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.FakeInfoManager;
import com.ralsadex.launcherpro.common.item.overlay.DragHandler;
import com.ralsadex.launcherpro.common.item.overlay.DropHandler;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.folder.FolderItemView.FolderItem;
import com.ralsadex.launcherpro.folder.style.FolderStyleFactory;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图标项目<br>
 * 是桌面布局中的每个图标的布局容器（父容器），包括了图标本身和文字。
 */
public class ScreenFolderView extends ScreenItemView {
	
	
	public ScreenFolderView(Context context) {
		super(context);
	}

	public ScreenFolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The title color is mapped from a fixed white base through the theme, which replaces the
		// color the parent class set from the current paint color.
		titleView.setTextColor(ThemeStoreHelper.getInstance().getIndexValue(0xffffffff));
	}


	@Override
	public boolean isFolder() {
		return true;
	}

	@Override
	public void setItemInfo(ItemInfo info) {
		super.setItemInfo(info);

		// Builds the icon with the true flag; createPreviewBitmap builds the same style with
		// false.
		Bitmap bitmap = createIconBitmap();
		BitmapDrawable drawable = new BitmapDrawable(bitmap);
		
		// The drawable is also stored on the info, so code that reads the icon from the info sees
		// the same image.
		info.setIcon(drawable);
		
		icon.setDrawable(GLDrawable.getDrawable(drawable));
		
		((FolderInfo) info).owner = this;
	}
	
	@Override
	public void refreshIcon() {
		if(info != null) {
			// Before the composite is rebuilt, each child icon is reloaded from its source: type 1
			// from AppManager and type 2 from FakeInfoManager. Items of any other type keep the
			// icon they already have.
			List<FolderItem> itemList = ((FolderInfo)info).getItems();
			FolderItem item;
			int size = itemList.size();
			for(int i = 0; i < size; i++) {
				item = itemList.get(i);
				int type = item.getType();
				if(type == 1) {
					item.setIcon(AppManager.getInstance().findById(item.getId()).getIcon());
				}
				else if(type == 2) {
					item.setIcon(FakeInfoManager.getFakeItem(item.getId()).getIcon());
				}
			}
			Bitmap bitmap = createIconBitmap();
			icon.setDrawable(GLDrawable.getDrawable(new BitmapDrawable(bitmap)));
			titleView.setTextColor(ThemeStoreHelper.getInstance().getIndexValue(0xffffffff));
		}
	}
	/**
	 * 创建图标图片
	 */
	private Bitmap createIconBitmap() {
		FolderStyleFactory factory = new FolderStyleFactory();
		// A new factory and style are created on every call, so the bitmap always reflects the
		// folder's current items.
		return factory.create((FolderInfo) info).createIcon(true);
	}

	public Bitmap createPreviewBitmap() {
		FolderStyleFactory factory = new FolderStyleFactory();
		return factory.create((FolderInfo) info).createIcon(false);
	}

	@Override
	public void getIconBounds(Rect rect) {
		if (rect == null) {
			rect = new Rect();
		}
		// Starts from the icon's on-screen rect and passes it to the folder style's
		// getFolderBounds.
		icon.getGlobalVisibleRect(rect);
		// The style adjusts the rect in place, starting from the icon's on-screen visible rect.
		FolderStyleFactory factory = new FolderStyleFactory();
		factory.create((FolderInfo) info).getFolderBounds(rect);
	}

	public List<Rect> getCellRects() {
		FolderStyleFactory factory = new FolderStyleFactory();
		return factory.create((FolderInfo) info).getAllCellBounds();
	}
	
	@Override
	public void cleanup() {
		((FolderInfo) info).owner = null;
		super.cleanup();
	}

	public void refreshView() {
		// Calling setItemInfo again rebuilds and reassigns the icon from the current items.
		setItemInfo(getItemInfo());
		invalidate();
	}

	public void bindDropHandler() {
		// Setting an overlay replaces the previous one, so bindDropHandler and bindDragHandler
		// exclude each other.
		setOverlay(new DropHandler(this, getIconView(), getTitleView()));
		applyOverlay();
	}

	public void bindDragHandler() {
		setOverlay(new DragHandler(this, getIconView(), getTitleView()));
		applyOverlay();
	}

	/**
	 * Equality key used for badge counting. Type 1 looks the id up in AppManager, and type 2 looks
	 * it up as a fake item. A dial or SMS target gets a shared category so that different apps of
	 * that kind compare equal.
	 */
	public static class FolderItemKey {
		/**
		 * These are arbitrary distinct markers that are only compared with each other; TYPE_NONE
		 * means the item has no shared category.
		 */
		private static int TYPE_FIRST = 123;
		private static int TYPE_SECOND = 456;
		private static int TYPE_NONE = 789;
		private int type, id, category = TYPE_NONE;

		public FolderItemKey(int type, int id) {

			this.type = type;
			this.id = id;

			if (type == 1) {
				AppInfo appInfo = AppManager.getInstance().findById(this.id);
				// If the app is not found, the category stays TYPE_NONE, so this key matches only
				// on an identical type and id.
				if (appInfo == null)
					return;

				String className = appInfo.getComponentName().getClassName();
				if (AppClassChecker.isDialClass(className))
					category = TYPE_FIRST;
				else if (AppClassChecker.isSmsClass(className))
					category = TYPE_SECOND;
			} else if (type == 2) {
				String action = FakeInfoManager.getFakeItem(this.id).getAction();
				if ("com.ralsadex.launcherpro.action.fake.dial".equals(action))
					category = TYPE_FIRST;
				else if ("com.ralsadex.launcherpro.action.fake.sms".equals(action))
					category = TYPE_SECOND;
			}

		}

		/**
		 * 暂定图标类型和ID相同或者前两个不换类型的图标分类相同的为同一个图标
		 */
		@Override
		public boolean equals(Object o) {
			boolean result = false;
			if (this == o) {
				result = true;
			} else if (o != null && o instanceof FolderItemKey) {
				FolderItemKey key = (FolderItemKey) o;
				// Two dial apps with different ids both have category TYPE_FIRST and so are equal.
				// An item of TYPE_NONE never matches by category, only by type and id.
				if ((key.getType() == type && key.getId() == id) || (key.getCategory() != TYPE_NONE && key.getCategory() == category)) {
					result = true;
					Log.i("dbg1", "SameAppInFolder equal.  " + category);
				}
			}
			return result;
		}

		public int getCategory() {
			return category;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * Data model of a folder: its ordered child items, a badge total that counts each group of
	 * equal keys once, and the view that currently shows it.
	 */
	public static class FolderInfo extends ScreenItemInfo {
		private int totalMsgs;
		private List<FolderItem> items = new ArrayList<FolderItem>();
		/**
		 * 此信息所属ScreenItemView
		 */
		public ScreenFolderView owner;
		
		public FolderInfo(List<FolderItem> itemList, int index, int x, int y, int spanX, int spanY) {
			super(index, x, y, spanX, spanY);
			// The title comes from the data layer's record for this id, with the default folder
			// name as the fallback.
			com.ralsadex.launcherpro.data.info.FolderInfo f_info = AppDataManager.getInstance().getAppById(getId());
			if(f_info!=null){
				setTitle(f_info.getDisplayName(GLView.getApplicationContext(), f_info.getName()));
			}else{
				setTitle(GLView.getApplicationContext().getResources().getString(R.string.foler_default_name));
			}
			// The items are copied into the folder's own list and linked back to it. A null list
			// leaves the folder empty with a total of 0.
			if(itemList != null) {
				items.addAll(itemList);
				updateTotalMsgs();
				for(FolderItem item : items) {
					item.setFolderInfo(this);
				}
			}
		}

		public void setItems(List<FolderItem> items) {
			this.items = items;
		}

		public List<FolderItem> getItems() {
			return items;
		}

		public void appendItem(FolderItem item) {
			addItem(item);
		}

		public void addItem(FolderItem item) {
			if (item != null) {
				// The check runs before the add, so the new item is not compared with itself.
				// Example: an SMS app with badge 3 is already in the folder; adding another
				// SMS-category item with badge 5 leaves the total at 3.
				if (item.getBadgeCount() > 0 && !hasSameKeyItem(item)) {
					totalMsgs += item.getBadgeCount();
				}
				items.add(item);
				item.setFolderInfo(this);
				// The new item is appended, so its position is the last index.
				item.setPosition(items.size() - 1);
			}
		}

		public void addItem(FolderItem item, int index) {
			if (item != null) {

				if (item.getBadgeCount() > 0 && !hasSameKeyItem(item)) {
					totalMsgs += item.getBadgeCount();
				}

				// An index past the end is clamped to the list size, which turns the call into an
				// append.
				index = index > items.size() ? items.size() : index;
				items.add(index, item);
				item.setFolderInfo(this);
				item.setPosition(index);
			}
		}

		public void removeItem(FolderItem item) {
			if (item != null) {
				if (items.contains(item)) {
					items.remove(item);
					// The item is removed before the check, so its badge is subtracted only when
					// no remaining item has an equal key.
					if (item.getBadgeCount() > 0 && !hasSameKeyItem(item)) {
						totalMsgs -= item.getBadgeCount();
					}
				}
			}
		}

		@Override
		public int getBadgeCount() {
			return totalMsgs;
		}

		@Override
		public void setBadgeCount(int count) {
			// An explicit count overrides the computed total until updateTotalMsgs runs again or
			// items are added or removed.
			totalMsgs = count;
		}

		/**
		 * Rebuilds the total from scratch, summing only the first badged item for each key.
		 * Example: app 5 with badge 2, app 5 with badge 4, and app 9 with badge 1 give 2 + 1 = 3.
		 */
		public int updateTotalMsgs() {
			totalMsgs = 0;
			List<FolderItemKey> keys = new ArrayList<FolderItemKey>();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getBadgeCount() > 0) {
					FolderItemKey key = new FolderItemKey(items.get(i).getType(), items.get(i).getId());
					// contains matches through FolderItemKey.equals, so category matches also
					// count as duplicates.
					if (!keys.contains(key)) {
						totalMsgs = totalMsgs + items.get(i).getBadgeCount();
						keys.add(key);
					}
				}
			}
			Log.i("dbg1", "mTotalItemMsgs = " + totalMsgs);
			return totalMsgs;
		}

		private boolean hasSameKeyItem(FolderItem curItem) {
			FolderItemKey curKey = new FolderItemKey(curItem.getType(), curItem.getId());
			boolean hasSameItem = false;
			for (FolderItem item : items) {
				FolderItemKey key = new FolderItemKey(item.getType(), item.getId());
				if (key.equals(curKey)) {
					hasSameItem = true;
					break;
				}
			}
			return hasSameItem;
		}

		/**
		 * Points every item back at this info; setItems does not do this itself.
		 */
		public void attachItems() {
			if(items != null) {
				for(FolderItem item : items) {
					item.setFolderInfo(this);
				}
			}
		}
	}
}
