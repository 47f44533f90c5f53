/*
 * Shortcut item with type code 2 that holds an icon and a label from its constructor, plus a click
 * action set later through setAction.
 */
package com.ralsadex.launcherpro.search.data.shortcut;

import android.graphics.drawable.Drawable;

/**
 * 快捷方式数据项，包含图标、标题和点击动作
 * 
 * 
 */
public class ShortcutItem extends ShortcutBase {
	private String label;
	private Drawable icon;

	/**
	 * Stays null until setAction is called; callers of getAction must handle null.
	 */
	private Runnable action;

	public ShortcutItem(Drawable icon, String label) {
		super();
		this.type = 2;
		this.icon = icon;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setAction(Runnable action) {
		this.action = action;
	}

	public Runnable getAction() {
		return action;
	}
}
