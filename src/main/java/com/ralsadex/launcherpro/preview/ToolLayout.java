/*
 * Builds a row of four tool buttons (wallpapers, themes, widgets, settings) once inflation
 * finishes. Each button is inflated from the same item layout and given a key, a localized title,
 * a translucent white icon background and the same padding. The layout itself is the click
 * listener for every button and tells them apart by comparing the clicked view with the stored
 * fields.
 */
package com.ralsadex.launcherpro.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLLinearLayout;
import com.graphics.engine.view.GLView;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.view.item.ItemView;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

public class ToolLayout extends GLLinearLayout implements GLView.OnClickListener {
	
	private ItemView wallpaperItem;
    
	private ItemView themeItem;
	
	private ItemView widgetItem;
	
	private ItemView settingItem;
	
	public ToolLayout(Context context) {
		super(context);
	}
	
	public ToolLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The items are created only after inflation, so they are added after any children
		// declared in XML.
		createItems();
	}
	
	private void createItems() {
		// The same padding is applied on all four sides of every tool item.
		int themeItem_padding = getResources().getDimensionPixelSize(R.dimen.adding_tool_item_padding);
		
		
		final GLLayoutInflater inflater = GLLayoutInflater.from(getContext());
		wallpaperItem = (ItemView) inflater.inflate(R.layout.drawer_item_view, null);
		wallpaperItem.setOnClickListener(this);
		
		ItemView.ItemInfo item = new ItemView.ItemInfo();
		item.setKey("wallpaper");
		item.setTitle(getResources().getString(R.string.wallpapers));
		wallpaperItem.setItemInfo(item);
		// 0x88FFFFFF is white with alpha 0x88 (136 of 255), so roughly half transparent.
		wallpaperItem.getIconView().setBackgroundColor(0x88FFFFFF );
		wallpaperItem.setPadding(themeItem_padding, themeItem_padding,
				themeItem_padding, themeItem_padding);		
		addView(wallpaperItem);
		
		themeItem = (ItemView) inflater.inflate(R.layout.drawer_item_view, null);
		themeItem.setOnClickListener(this);
		ItemView.ItemInfo item2 = new ItemView.ItemInfo();
		item2.setKey("theme");
		item2.setTitle(getResources().getString(R.string.tool_themes));
		themeItem.setItemInfo(item2);
		themeItem.getIconView().setBackgroundColor(0x88FFFFFF );
		themeItem.setPadding(themeItem_padding, themeItem_padding,
				themeItem_padding, themeItem_padding);		
		addView(themeItem);
		
		
		widgetItem = (ItemView) inflater.inflate(R.layout.drawer_item_view, null);
		widgetItem.setOnClickListener(this);
		ItemView.ItemInfo item3 = new ItemView.ItemInfo();
		item3.setKey("widget");
		item3.setTitle(getResources().getString(R.string.tool_widgets));
		widgetItem.setItemInfo(item3);
		widgetItem.getIconView().setBackgroundColor(0x88FFFFFF );
		widgetItem.setPadding(themeItem_padding, themeItem_padding,
				themeItem_padding, themeItem_padding);
		addView(widgetItem);
		
		
	
		settingItem = (ItemView) inflater.inflate(R.layout.drawer_item_view, null);
		settingItem.setOnClickListener(this);
		ItemView.ItemInfo item4 = new ItemView.ItemInfo();
		item4.setKey("setting");
		item4.setTitle(getResources().getString(R.string.hi_settings));
		settingItem.setItemInfo(item4);
		settingItem.getIconView().setBackgroundColor(0x88FFFFFF );
		settingItem.setPadding(themeItem_padding, themeItem_padding,
				themeItem_padding, themeItem_padding);
		addView(settingItem);
	}
	
	@Override
	public void onClick(GLView v) {
		// The theme item opens the store and the widget item the widget list. The wallpaper and
		// setting items are registered as listeners but do nothing here.
		if (v == themeItem) {
				// Opens the theme store, passing "edit" as the place it was opened from.
				ThemeStoreHelper.getInstance().openThemeStoreFrom(getContext(), "edit");
		} else if (v == widgetItem) {
				// Widget clicks are not handled here; a message is sent through the shared
				// EventBus instance instead.
				EventBus eventBus = EventBus.getInstance();
				eventBus.sendMessage(-1, 7, 4, null);
		}
	}


}
