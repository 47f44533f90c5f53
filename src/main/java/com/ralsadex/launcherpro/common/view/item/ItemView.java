/*
 * Shows one launcher item: an ItemInfo model (id, type, icon, title, action, badge count, checked
 * flag) bound to an inflated ItemIcon, title, badge and red reminder views. onFinishInflate finds
 * those children, so it must have run before setItemInfo or any icon call. Binding copies the info
 * into the children and updateBadge decides the badge text and visibility; touches dim the icon
 * while pressed. Overlay, key and handler calls are forwarded to the ItemIcon. As a one-by-one
 * CellItem it also carries static helpers that place a cell inside a page: by folder grid settings
 * when a theme is enabled, else in a fixed three-by-three grid.
 */
package com.ralsadex.launcherpro.common.view.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.graphics.engine.graphics.GLDrawable;
import com.graphics.engine.util.Log;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLRelativeLayout;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.FakeInfoManager;
import com.ralsadex.launcherpro.common.cell.state.CellRectUtils;
import com.ralsadex.launcherpro.common.effect.overlay.IconOverlay;
import com.ralsadex.launcherpro.common.view.celllayout.CellItem;
import com.ralsadex.launcherpro.common.view.celllayout.CellOverlay;
import com.ralsadex.launcherpro.folder.style.GridFolderStyle;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import java.util.List;

public class ItemView extends GLLinearLayout implements CellItem, CellOverlay {

	/**
	 * Plain mutable model; several pairs of methods read or write the same field, for example
	 * getType and getItemType both return type.
	 */
	public static class ItemInfo {
		private int id;
		private int type;
		private Drawable icon;
		private String title = "default";

		/**
		 * Written by both setAction overloads and by setClickAction, so the last call wins;
		 * ItemClickListener reads it when the item is clicked.
		 */
		private Runnable action;
		/**
		 * 徽章数量
		 */
		private int badgeCount;
		/**
		 * 红色提醒是否显示
		 */
		private boolean checked;

		/**
		 * 设置Item图标的Drawable资源
		 */
		public void setIcon(Drawable icon) {
			this.icon = icon;
		}

		/**
		 * 
		 * @return 用于显示图标的drawable
		 */
		public Drawable getIcon() {
			return icon;
		}

		/**
		 * 设置Item title
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		/**
		 * 
		 * @return Item title
		 */
		public String getTitle() {
			return title;
		}

		private int sortOrder;
		/** A name of the item for its container (which tool, which group). */
		private String key;

		public void setKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}

		public void setSortOrder(int sortOrder) {
			this.sortOrder = sortOrder;
		}

		public int getSortOrder() {
			return sortOrder;
		}

		public Runnable getAction() {
			return action;
		}

		public void setAction(Runnable action) {
			this.action = action;
		}

		/** The action as an intent in URI form (an app's launch intent): the item starts it. */
		public void setAction(final String intentUri) {
			// A null URI clears the action; parsing happens only when the action runs, so a bad
			// URI shows up at click time as a log warning.
			this.action = intentUri == null ? null : new Runnable() {
				@Override
				public void run() {
					try {
						android.content.Intent intent = android.content.Intent.parseUri(intentUri, 0);
						// The activity is started from the application context rather than an
						// activity, which requires a new task.
						intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
						GLView.getApplicationContext().startActivity(intent);
					} catch (java.net.URISyntaxException | android.content.ActivityNotFoundException e) {
						Log.w("ItemView", "cannot start " + intentUri);
					}
				}
			};
		}

		/** The name the item is sorted and searched by. */
		private String label;

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		/** Items not on a workspace screen have none. */
		public int getScreenId() {
			return -1;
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

		public int getBadgeCount() {
			return badgeCount;
		}

		public void setBadgeCount(int badgeCount) {
			this.badgeCount = badgeCount;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		/** The red reminder marks a newly installed app: these name the checked flag. */
		public boolean isNewInstall() {
			return checked;
		}

		public boolean getIsNewInstall() {
			return checked;
		}

		public void setNewInstall(boolean newInstall) {
			checked = newInstall;
		}

		public void setNew(boolean isNew) {
			checked = isNew;
		}

		public int getItemType() {
			return type;
		}

		public void setClickAction(Runnable action) {
			this.action = action;
		}

		public Runnable getClickAction() {
			return getAction();
		}

	}

	/** A fixed size of the item view, when set. */
	protected class SizeHelper {
		/**
		 * -1 means unset; onMeasure forces the size only when both values are zero or more.
		 */
		private int width = -1;
		private int height = -1;

		public void setItemSize(int width, int height) {
			this.width = width;
			this.height = height;
			// Requests layout so onMeasure picks up the new size.
			requestLayout();
		}
	}

	protected final SizeHelper sizeHelper = new SizeHelper();
	protected ItemInfo info;
	protected ItemIcon icon;
	protected GLTextView titleView;
	private GLTextView badgeView;
	private GLTextView remindView;

	public ItemView(Context context) {
		super(context);

	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (ItemIcon) findViewById(R.id.item_icon);
		titleView = (GLTextView) findViewById(R.id.item_title);
		badgeView = (GLTextView) findViewById(R.id.app_msg_view);

		remindView = (GLTextView) findViewById(R.id.red_remind);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a fixed size the parent's specs pass through unchanged.
		if (sizeHelper.width >= 0 && sizeHelper.height >= 0) {
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(sizeHelper.width, View.MeasureSpec.EXACTLY);
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(sizeHelper.height, View.MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setItemInfo(ItemInfo info_) {
		info = info_;
		if (info.icon != null) {
			// The Android drawable is wrapped as a GLDrawable; ItemIcon.setDrawable clears the one
			// shown before.
			icon.setDrawable(GLDrawable.getDrawable(info.icon));
		}
		titleView.setText(info.title);

		// 红色提醒
		if (remindView != null) {
			// The checked flag alone drives the red reminder; GONE also frees its layout space.
			if (info.isChecked()) {
				remindView.setVisibility(View.VISIBLE);
			} else {
				remindView.setVisibility(View.GONE);
			}
		}

		updateBadge();

	}

	public void bindItem(ItemInfo info) {
		setItemInfo(info);
	}

	public void bindItemInfo(ItemInfo info) {
		setItemInfo(info);
	}

	public void bindInfo(ItemInfo info) {
		setItemInfo(info);
	}

	public ItemIcon getIconView() {
		return icon;
	}

	public void setIconResource(int resId) {
		icon.setDrawable(GLDrawable.getDrawable(getContext().getResources(), resId));
	}

	@Override
	public ItemInfo getItemInfo() {
		return info;
	}

	public void setTitleVisible(boolean visible) {
		titleView.setVisible(visible);
	}

	public boolean isTitleVisible() {
		return titleView.isVisible();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Subclasses turn off pressed dimming by overriding isTouchEnabled; the event is
		// dispatched either way.
		if (isTouchEnabled()) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (icon != null) {
					icon.setDimmed(true);
				}
				break;
			// Cancel undims as well as up, so an interrupted gesture does not leave the icon
			// dimmed.
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (icon != null) {
					icon.setDimmed(false);
				}
				break;

			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	protected boolean isTouchEnabled() {
		return true;
	}

	public void hideBadge() {
		if (badgeView != null) {
			badgeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Chooses badge text from the count: 0 or less hides the badge, 1 to 99 shows the number (7
	 * shows "7"), 100 or more shows a fixed placeholder text. The visible branches set the same
	 * margins.
	 */
	public void updateBadge() {
		if (badgeView != null) {
			if (info != null) {
				int badgecount = info.getBadgeCount();
				GLRelativeLayout.LayoutParams params = (GLRelativeLayout.LayoutParams) badgeView.getLayoutParams();
				if (badgecount <= 0) {
					// A negative count is written back to the info as 0.
					info.setBadgeCount(0);
					badgeView.setVisibility(View.GONE);
				} else if (badgecount > 0 && badgecount < 10) {
					badgeView.setVisibility(View.VISIBLE);
					params.topMargin = getResources().getDimensionPixelSize(R.dimen.red_icon_top_single);
					params.rightMargin = getResources().getDimensionPixelSize(R.dimen.red_icon_right_double);
					badgeView.setLayoutParams(params);
					badgeView.setText(String.valueOf(info.getBadgeCount()));
				} else if (badgecount >= 10 && badgecount < 100) {
					badgeView.setVisibility(View.VISIBLE);
					params.topMargin = getResources().getDimensionPixelSize(R.dimen.red_icon_top_single);
					params.rightMargin = getResources().getDimensionPixelSize(R.dimen.red_icon_right_double);
					badgeView.setLayoutParams(params);
					badgeView.setText(String.valueOf(info.getBadgeCount()));
				} else {
					badgeView.setVisibility(View.VISIBLE);
					params.topMargin = getResources().getDimensionPixelSize(R.dimen.red_icon_top_single);
					params.rightMargin = getResources().getDimensionPixelSize(R.dimen.red_icon_right_double);
					badgeView.setLayoutParams(params);
					badgeView.setText("···");
				}

			} else {
				// Reached when no info has been bound yet.
				Log.e("dev1", " mParams null !! ");
			}

		}
	}

	@Override
	public int getSpanX() {
		return 1;
	}

	@Override
	public int getSpanY() {
		return 1;
	}

	public ItemIcon getIcon() {
		return icon;
	}

	@Override
	public int[] getIconCenter(int cellWidth, int cellHeight) {
		int cx;
		int cy;

		// Centers the icon horizontally and puts it at the top of the icon, padding and text stack
		// centred in the cell. Example: cellHeight 200, icon 96, padding 8, text 40 gives
		// topMargin (200-144)/2 = 28 and cy = 48+28 = 76.
		if (icon.getVisibility() == View.VISIBLE) {
			cx = cellWidth / 2;

			int iconHeight = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_icon_size);
			int textPadding = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_item_icon_text_pad);
			int textHeight = getApplicationContext().getResources().getDimensionPixelSize(R.dimen.app_item_font_height);

			int topMargin = (cellHeight - (textPadding + iconHeight + textHeight)) / 2;
			cy = iconHeight / 2 + topMargin;
		} else {
			// With the icon hidden, the cell centre is used.
			cx = cellWidth / 2;
			cy = cellHeight / 2;
		}

		return new int[] { cx, cy };
	}

	/**
	 * Starts from the icon's global visible rect, then shifts it by the cell rect computed for
	 * position 1 of a page the size of the wallpaper bitmap, and gives it that cell's size.
	 */
	public void getIconBounds(Rect r) {
		if (r == null) {
			r = new Rect();
		}
		icon.getGlobalVisibleRect(r);

		// The wallpaper drawable is cast, so it must be a BitmapDrawable.
		BitmapDrawable bmpDrawable = (BitmapDrawable) ThemeStoreHelper.getInstance().getWallpaperDrawable();
		Bitmap bitmap = bmpDrawable.getBitmap();
		int pageWidth = bitmap.getWidth(), pageHeight = bitmap.getHeight();

		Rect b = new Rect();
		// Position 1 is column 1 of row 0 in either layout.
		int position = 1;
		layoutCell(pageWidth, pageHeight, position, b);

		r.left += b.left;
		r.top += b.top;
		// right and bottom come from the cell size, so the result has the cell's width and height,
		// not the icon's.
		r.right = r.left + b.width();
		r.bottom = r.top + b.height();
	}

	public static void layoutCell(int pageWidth, int pageHeight, int position, Rect bounds) {
		if (ThemeStoreHelper.getInstance().isThemeEnabled()) {
			layoutFolderCell(pageWidth, pageHeight, position, bounds);
		} else {
			layoutGridCell(pageWidth, pageHeight, position, bounds);
		}
	}

	private static void layoutFolderCell(int pageWidth, int pageHeight, int position, Rect bounds) {
		GridFolderStyle.GridSettings s = GridFolderStyle.GridSettings.getInstance();
		// integer division, as in the folder grid layout
		final float cellWidth = (pageWidth - s.left - s.right - (s.columns - 1) * s.horizontalSpacing) / s.columns;
		final float cellHeight = (pageHeight - s.top - s.bottom - (s.rows - 1) * s.verticalSpacing) / s.rows;
		RectF rect = computeCellRectF(pageWidth, pageHeight, position, cellWidth, cellHeight, s);
		rect.roundOut(bounds);
	}

	private static RectF computeCellRectF(int pageWidth, int pageHeight, int position, float cellWidth, float cellHeight, GridFolderStyle.GridSettings s) {
		// Positions are row-major: column is position modulo columns, row is position divided by
		// columns.
		int i = position % s.columns;
		int j = position / s.columns;
		float x = s.left + i * cellWidth + i * s.horizontalSpacing;
		float y = s.top + j * cellHeight + j * s.verticalSpacing;

		// scaling (pageWidth, pageHeight) to (cellWidth, cellHeight)
		float scale = Math.max(pageWidth / cellWidth, pageHeight / cellHeight);
		float width = pageWidth / scale;
		float height = pageHeight / scale;

		// center
		x += (cellWidth - width) / 2;
		y += (cellHeight - height) / 2;

		return new RectF(x, y, x + width, y + height);
	}

	public static void layoutGridCell(int pageWidth, int pageHeight, int position, Rect bounds) {

		// Three-by-three grid of squares inside a tenth-of-width padding, all in int arithmetic.
		// Example: 1080x1920, position 1: padding 108, inner 864x1704, d = 288-41 = 247, left =
		// 108+288+20 = 416, top = 108+0+160 = 268, giving 416,268 to 663,515.
		int padding = pageWidth / 10;
		pageWidth -= padding * 2;
		pageHeight -= padding * 2;

		int i = position % 3;
		int j = position / 3;
		// Square side: a third of the inner width, less a twenty-first of it.
		int d = pageWidth / 3 - pageWidth / 21;

		// i * pageWidth is multiplied before dividing by 3, and each square is centred in its
		// third.
		int left = padding + i * pageWidth / 3 + ((pageWidth / 3) - d) / 2;
		int top = padding + j * pageHeight / 3 + ((pageHeight / 3) - d) / 2;

		bounds.left = left;
		bounds.top = top;
		bounds.right = left + d;
		bounds.bottom = top + d;
	}

	@Override
	public boolean isWidget() {
		return false;
	}

	@Override
	public boolean isFolder() {
		return false;
	}

	@Override
	public boolean isDraggable() {
		return true;
	}

	@Override
	public void setOverlay(IconOverlay overlay) {
		icon.setOverlay(overlay);
	}

	@Override
	public IconOverlay getOverlay() {
		return icon.getOverlay();
	}

	@Override
	public void startOverlay() {
		// Does nothing without an overlay; otherwise starts it and invalidates the icon so the
		// first frame is drawn.
		IconOverlay overlay = icon.getOverlay();
		if (overlay != null) {
			overlay.start();
			icon.invalidate();
		}
	}

	/** Starts the overlay just set. */
	public void applyOverlay() {
		startOverlay();
	}

	@Override
	public void invalidateOverlay() {
		icon.invalidate();
	}

	@Override
	public Rect getOverlayBounds() {
		return new Rect(0, 0, icon.getWidth(), icon.getHeight());
	}

	@Override
	public Drawable getIconDrawable() {
		return icon.getDrawable();
	}

	@Override
	public List<Drawable> getFolderIcons() {
		return getPreviewDrawables();
	}

	@Override
	public boolean canAcceptItems() {
		// Follows isFolder, so it is false here unless a subclass overrides isFolder.
		return isFolder();
	}

	@Override
	public float getOverlayProgress() {
		// Reports 0 when no overlay is set.
		return icon.getOverlay() != null ? icon.getOverlay().getProgress() : 0f;
	}

	@Override
	public void setIconOverlay(IconOverlay overlay) {
		setOverlay(overlay);
	}

	@Override
	public IconOverlay getIconOverlay() {
		return getOverlay();
	}

	public GLTextView getTitleView() {
		return titleView;
	}

	@Override
	public BitmapDrawable getDragBitmap() {
		return null;
	}

	@Override
	public void refreshOverlay() {
		if (icon.getOverlay() != null)
			icon.getOverlay().refresh();
	}

	public void refreshIcon() {
		if (info != null) {
			// Type 1 reloads the icon from AppManager by id and type 2 from FakeInfoManager; the
			// lookup must find the id, since its result is used directly. Any other type keeps the
			// icon it has.
			if (info.getType() == 1) {
				info.setIcon(AppManager.getInstance().findById(info.getId()).getIcon());
			} else if (info.getType() == 2) {
				info.setIcon(FakeInfoManager.getFakeItem(info.getId()).getIcon());
			}
			// As in setItemInfo, an item without an icon keeps the one it shows.
			if (info.getIcon() != null) {
				icon.setDrawable(GLDrawable.getDrawable(info.getIcon()));
			}
		}
	}

	@Override
	public List<Drawable> getPreviewDrawables() {
		return null;
	}

	@Override
	public boolean shouldRemoveOnDrop() {
		return true;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public void cleanup() {
		super.cleanup();

	}

	public boolean dispatchKey(int key) {
		// Keys reach the icon only when CellRectUtils reports this view enabled and the icon has
		// been inflated; the icon creates its handler lazily.
		if (CellRectUtils.isEnabled((GLView) this) && icon != null) {
			return icon.handleKeyEvent(key);
		}
		return false;
	}

	public boolean hasHandler() {
		return icon != null ? icon.hasHandler() : false;
	}

	public void refreshIconHandler() {
		if (icon != null) {
			icon.refreshHandler();
		}
	}

}
