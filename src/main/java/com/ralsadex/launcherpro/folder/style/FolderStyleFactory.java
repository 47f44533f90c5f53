/*
 * Picks the folder icon style on each call: GridFolderStyle when the theme store reports a theme
 * enabled, otherwise DefaultFolderStyle, each bound to the given folder info.
 */
package com.ralsadex.launcherpro.folder.style;

import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;

public class FolderStyleFactory {
	public FolderStyle create(ScreenFolderView.FolderInfo tc) {
		if (ThemeStoreHelper.getInstance().isThemeEnabled()) {
			return new GridFolderStyle(tc);
		} else {
			return new DefaultFolderStyle(tc);
		}
	}

}
