/*
 * Extends WallpaperSelectionState so that one path, compared by reference, is shielded from
 * eviction. For that path, canEvict reports false and evict does nothing. Every other path defers
 * to the superclass.
 */
package com.ralsadex.tw.tw.wallpaper;

import com.ralsadex.tw.tw.TWPath;

public class PathExclusionList extends WallpaperSelectionState {
    private TWPath mExcludedPath;

    public void setExcludedPath(TWPath path) {
        mExcludedPath = path;
    }

    public boolean isExcluded(TWPath path) {
        return path == mExcludedPath;
    }

    @Override
    public boolean canEvict(TWPath path) {
        return  path != mExcludedPath &&
                super.canEvict(path);
    }

    @Override
    public void evict(TWPath path) {
        if (path != mExcludedPath) {
            super.evict(path);
        }
    }
}
