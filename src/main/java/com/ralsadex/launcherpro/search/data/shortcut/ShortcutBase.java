/*
 * Base shortcut item whose type code stays -1 until a subclass sets it.
 */
package com.ralsadex.launcherpro.search.data.shortcut;

import com.ralsadex.launcherpro.search.data.SearchItem;

public class ShortcutBase implements SearchItem {
	public int type = -1;
}
