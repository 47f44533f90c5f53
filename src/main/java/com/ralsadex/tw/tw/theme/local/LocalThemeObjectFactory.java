/*
 * Maps paths under the "LT" prefix to theme objects using a PathTrie of four patterns: the full
 * local set, a single item by id, the default set, and a combo built from other sets. Any path
 * that matches no pattern, or a combo path with too few segments, throws a RuntimeException.
 */
package com.ralsadex.tw.tw.theme.local;

import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.PathTrie;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.TWResolver;
import com.ralsadex.tw.tw.theme.ThemeComboSet;

public class LocalThemeObjectFactory extends TWResolver {


	private static final int TYPE_ALL = 0;
	private static final int TYPE_ITEM = 1;
	private static final int TYPE_DEFAULT = 2;
	private static final int TYPE_COMBO = 3;

	private PathTrie pathMatcher;

	public LocalThemeObjectFactory() {
		super("LT");
		pathMatcher = new PathTrie();
		pathMatcher.put("/LT/all", TYPE_ALL);
		pathMatcher.put("/LT/item/*", TYPE_ITEM);
		pathMatcher.put("/LT/default", TYPE_DEFAULT);
		pathMatcher.put("/LT/combo/*", TYPE_COMBO);
	}

	@Override
	public TWObject resolve(TWPath path) {
		switch (pathMatcher.match(path)) {
			case TYPE_ALL:
				return new LocalThemeSet(path);
			case TYPE_ITEM:
				// The value from getWildcard(0) is passed to LocalThemeItem together with the
				// path.
				return new LocalThemeItem(path,pathMatcher.getWildcard(0));
			case TYPE_DEFAULT:
				return new DefaultThemeSet(path);
			case TYPE_COMBO: {
				// A combo path needs at least three segments. The third one is handed to
				// getThemeSetsFromString to produce the sets that ThemeComboSet combines.
				String[] paths = path.split();
				if (paths.length < 3) {
					throw new RuntimeException("bad path: " + path);
				}
				TWDataManager mDataManager = TWEnvHelp.getTWDataManager();
				return new ThemeComboSet(path,
						mDataManager.getThemeSetsFromString(paths[2]));
            }
			default:
				throw new RuntimeException("bad path: " + path);
		}
	}

}
