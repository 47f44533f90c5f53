/*
 * Base for wallpaper objects: each one binds itself to its TWPath when constructed and carries a
 * data version, with new versions drawn from one process-wide counter.
 */
package com.ralsadex.tw.tw;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * 壁纸对象
 */
public abstract class TWObject implements NoNeedProguard {
    public static final long INVALID_DATA_VERSION = -1;

    public static final  int THEME_WALLPAPER_TAG_NORMAL = 0;
    public static final  int THEME_WALLPAPER_TAG_LIVE = 1;

    protected final TWPath mPath;
    protected long mDataVersion;

    /**
     * Shared by all instances; nextVersionNumber increments it under the class lock, so the first
     * call returns 1.
     */
    private static long sVersionSerial = 0;

    public TWObject(TWPath path, long version) {
        path.setObject(this);
        this.mPath = path;
        this.mDataVersion = version;
    }

    public TWPath getPath() {
        return mPath;
    }

    public static synchronized long nextVersionNumber() {
        return ++sVersionSerial;
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public void delete() {
        throw new UnsupportedOperationException();
    }

}
