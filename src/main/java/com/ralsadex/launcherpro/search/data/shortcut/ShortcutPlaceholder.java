/*
 * Placeholder shortcut with type code 1 and no data.
 */
package com.ralsadex.launcherpro.search.data.shortcut;

/**
 * 快捷方式占位项
 * 
 * 
 */
public class ShortcutPlaceholder extends ShortcutBase {
	public ShortcutPlaceholder() {
		super();
		this.type = 1;
	}
}
