/*
 * Turns paths under the LW root into wallpaper set and item objects. The constructor fills a
 * PathTrie with six patterns, each mapped to a private type code. resolve matches an incoming path
 * against the trie and builds the object for that code, and the item and combo patterns take a
 * value from the path itself. A path that matches none of the codes, or a combo path that is too
 * short, ends in a RuntimeException rather than a null return.
 */
package com.ralsadex.tw.tw.wallpaper.local;

import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.PathTrie;
import com.ralsadex.tw.tw.TWDataManager;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;
import com.ralsadex.tw.tw.TWResolver;
import com.ralsadex.tw.tw.wallpaper.WallpaperComboSet;

public class LocalWallpaperSetFactory extends TWResolver {
    private static final int TYPE_ALL = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_CHOOSE = 2;
    private static final int TYPE_CHOOSE_ITEM = 3;
    private static final int TYPE_DEFAULT = 4;
    private static final int TYPE_COMBO = 5;
    private PathTrie mPathMatcher;

    public LocalWallpaperSetFactory() {
        super("LW");
        mPathMatcher = new PathTrie();
        mPathMatcher.put("/LW/all", TYPE_ALL);
        mPathMatcher.put("/LW/item/*", TYPE_ITEM);
        mPathMatcher.put("/LW/choose", TYPE_CHOOSE);
        mPathMatcher.put("/LW/choose/item", TYPE_CHOOSE_ITEM);
        mPathMatcher.put("/LW/default", TYPE_DEFAULT);
        mPathMatcher.put("/LW/combo/*", TYPE_COMBO);
    }

    @Override
    public TWObject resolve(TWPath path) {
        switch (mPathMatcher.match(path)) {
            case TYPE_ALL:
                return new LocalWallpaperSet(path);
            case TYPE_ITEM:
                return new LocalWallpaperItem(path, mPathMatcher.getWildcard(0));
            case TYPE_CHOOSE:
                return new LocalChooseSet(path);
            case TYPE_CHOOSE_ITEM:
                return new LocalChooseItem(path);
            case TYPE_DEFAULT:
                return new DefaultWallpaperSet(path);
            case TYPE_COMBO:
                    String[] segments = path.split();
                    // segments[2] is read next, so a path with fewer than three segments is
                    // rejected here instead of failing with an array index error.
                    if (segments.length<3) {
                        throw new RuntimeException("bad path: " + path);
                    }
                    TWDataManager dataManager = TWEnvHelp.getTWDataManager();
                    return new WallpaperComboSet(path, dataManager.getWallpaperSetsFromString(segments[2]));
        }
        throw new RuntimeException("bad path: " + path);
    }
}
