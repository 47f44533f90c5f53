/*
 * Base for one wallpaper: a subclass must supply the image job, a state value and an input stream,
 * while the other getters default to absent values (null, the normal tag, no supported
 * operations). Each item takes nextVersionNumber() as its version when built.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;

import java.io.File;
import java.io.InputStream;

/**
 * One wallpaper of a WallpaperSet. getSupportedOperations is a bit set (1 = share).
 */
public abstract class WallpaperItem extends TWObject {

    public WallpaperItem(TWPath path) {
        super(path, nextVersionNumber());
    }

    public abstract ThreadPool.Job<Bitmap> requestImage(int type);

    public abstract int getState();

    public abstract InputStream getWallpaperInputStream();

    public int getTag() {
        return THEME_WALLPAPER_TAG_NORMAL;
    }

    public String getAuthor() {
        return null;
    }

    public String getClassification() {
        return null;
    }

    public String getFilePath() {
        return null;
    }

    public File getShareFile() {
        return null;
    }

    public int getSupportedOperations() {
        return 0;
    }
}
