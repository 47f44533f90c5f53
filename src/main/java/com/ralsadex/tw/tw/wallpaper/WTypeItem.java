package com.ralsadex.tw.tw.wallpaper;

import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.tw.tw.TWObject;
import com.ralsadex.tw.tw.TWPath;

/**
 * One wallpaper type (a classification or a special topic) of a WTypeSet.
 */
public abstract class WTypeItem extends TWObject {

    public WTypeItem(TWPath path) {
        super(path, nextVersionNumber());
    }

    public abstract ThreadPool.Job<Bitmap> requestImage(int type);

    public String getTitle() {
        return null;
    }

    public String getTypeId() {
        return null;
    }
}
