/*
 * One theme of a ThemeSet with a new version number. Subclasses supply its identity fields and a
 * background job that produces its image for a given type.
 */
package com.ralsadex.tw.tw.theme;

import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;

/**
 * One theme of a ThemeSet. mState holds the subclass's download/apply state.
 */
public abstract class ThemeItem extends TWObject {
    /**
     * Written by subclasses and read through getState().
     */
    protected int mState;

    public ThemeItem(TWPath path) {
        super(path, nextVersionNumber());
    }

    public abstract String getThemeId();

    public abstract String getPackageName();

    public abstract String getTitle();

    public abstract int getVersion();

    public abstract int getTag();

    public int getState() {
        return mState;
    }

    /**
     * Returns a job for the thread pool rather than a bitmap, so the caller chooses where the
     * decode runs.
     */
    public abstract ThreadPool.Job<Bitmap> requestImage(int type);
}
