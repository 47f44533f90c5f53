/*
 * Holds one wallpaper's metadata in public fields, and mergeFrom copies another instance's values
 * into it while reporting whether anything changed.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import com.android.gallery3d.util.UpdateHelper;

public class WallpaperMeta {
    public static final String NULL_STRING = "null";

    public String name;
    public String downloadUrl;
    public String thumbUrl;
    public String previewUrl;
    public String md5;
    public String title;
    public String author;
    public String type;
    public int tag;
    public int index;

    /**
     * Each update call returns the value to store and records any change, so isUpdated is true if
     * at least one field changed; name is not merged and keeps its own value.
     */
    public boolean mergeFrom(WallpaperMeta other) {
        UpdateHelper m = new UpdateHelper();
        index = m.update(index, other.index);
        author = m.update(author, other.author);
        downloadUrl = m.update(downloadUrl, other.downloadUrl);
        thumbUrl = m.update(thumbUrl, other.thumbUrl);
        previewUrl = m.update(previewUrl, other.previewUrl);
        md5 = m.update(md5, other.md5);
        title = m.update(title, other.title);
        type = m.update(type, other.type);
        tag = m.update(tag, other.tag);
        return m.isUpdated();
    }

}
