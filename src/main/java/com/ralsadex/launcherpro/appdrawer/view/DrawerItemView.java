/*
 * Item view for a cell in the app drawer, with an info class that carries drawer-specific data
 * beside the base ItemInfo fields. DrawerItemInfo holds a secondary type, label, tag, recommended
 * flag, component, intent and an optional launch action. When that launch action is set, getAction
 * returns it in place of the base action. Once inflated, the view sizes its icon to a square taken
 * from a dimension resource.
 */
package com.ralsadex.launcherpro.appdrawer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.view.item.ItemView;

public class DrawerItemView extends ItemView {

	public static class DrawerItemInfo extends ItemInfo {

		private int type2;

		private String label;
		private String tag;

		public DrawerItemInfo(int type) {
			setType2(type);
		}

		public void setType2(int type2) {
			this.type2 = type2;
		}

		public int getType2() {
			return this.type2;
		}

		public String getLabel() {
			return label;
		}
		
		public void setLabel(String label) {
			this.label = label;
		}

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

		private boolean recommended;
		private Runnable launchAction;

		private String component;
		private android.content.Intent intent;

		/** The package of the app the item shows. */
		public void setComponent(String component) {
			this.component = component;
		}

		public String getComponent() {
			return component;
		}

		public void setIntent(android.content.Intent intent) {
			this.intent = intent;
		}

		public android.content.Intent getIntent() {
			return intent;
		}

		/** The stored position of the app in the drawer (its sort order). */
		public void setPosition(int position) {
			setSortOrder(position);
		}

		/** A recommended (advertised) entry rather than an installed app. */
		public void setRecommended(boolean recommended) {
			this.recommended = recommended;
		}

		public boolean isRecommended() {
			return recommended;
		}

		/** Launching the app (with its animation), preferred over the plain action. */
		public void setLaunchAction(Runnable launchAction) {
			this.launchAction = launchAction;
		}

		/**
		 * Falls back to the base action only when no launch action has been set.
		 */
		@Override
		public Runnable getAction() {
			return launchAction != null ? launchAction : super.getAction();
		}
	}

	public DrawerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawerItemView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The icon's width and height both take the same pixel size, so the icon is square
		// whatever the cell's shape.
		int size = getResources().getDimensionPixelSize(
				R.dimen.drawer_icon_size);
		icon.setSize(size, size);
	}
	
	/**
	 * Returns false for every drawer item.
	 */
	public boolean isOptionEnabled() {
		return false;
	}

	@Override
	public void refreshIcon() {
		super.refreshIcon();
	}
}
