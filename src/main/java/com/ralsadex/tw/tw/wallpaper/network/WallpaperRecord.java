/*
 * Holds a named record with its thumbnail and preview URLs, index, count and timestamp, and can
 * merge in another record's values through UpdateHelper.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import com.android.gallery3d.util.UpdateHelper;

public class WallpaperRecord {
    public static final String NULL_STRING = "null";

    public String name;
    public String thumbUrl;
    public String previewUrl;
    public int index;
    public long timestamp;
    public int count;

    public WallpaperRecord() {

    }

    /**
     * index is not set here and stays 0.
     */
    public WallpaperRecord(String name, String thumbUrl, String previewUrl, int count, long stamp) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.previewUrl = previewUrl;
        this.count = count;
        this.timestamp = stamp;
    }

    /**
     * Returns true if any merged field changed; index is left out of the merge, so it keeps its
     * current value.
     */
    public boolean mergeFrom(WallpaperRecord other) {
        UpdateHelper m = new UpdateHelper();
        name = m.update(name, other.name);
        thumbUrl = m.update(thumbUrl, other.thumbUrl);
        previewUrl = m.update(previewUrl, other.previewUrl);
        count = m.update(count, other.count);
        timestamp = m.update(timestamp, other.timestamp);
        return m.isUpdated();
    }

}
