/*
 * Holds the fields of one wallpaper and merges another entry into it, reporting whether anything
 * changed.
 */
package com.ralsadex.tw.tw.wallpaper.network;

import com.android.gallery3d.util.UpdateHelper;

public class WallpaperEntry {

	public int tag;
	public String downloadUrl;
	public String previewUrl;
	public String type;
	public String md5;
	public String thumbnailUri;
	public String author;
	public String name;
	public String wallpaperId;
	public long updateTime;

	/**
	 * Each field takes the value UpdateHelper.update returns for its current and incoming values,
	 * and the result is the helper's isUpdated flag. The incoming entry must not be null.
	 */
	public boolean mergeFrom(WallpaperEntry tpWallpaper) {
		UpdateHelper merger = new UpdateHelper();
		tag = merger.update(tag, tpWallpaper.tag);
		downloadUrl = merger.update(downloadUrl, tpWallpaper.downloadUrl);
		previewUrl = merger.update(previewUrl, tpWallpaper.previewUrl);
		type = merger.update(type, tpWallpaper.type);
		md5 = merger.update(md5, tpWallpaper.md5);
		thumbnailUri = merger.update(thumbnailUri, tpWallpaper.thumbnailUri);
		author = merger.update(author, tpWallpaper.author);
		name = merger.update(name, tpWallpaper.name);
		wallpaperId = merger.update(wallpaperId, tpWallpaper.wallpaperId);
		updateTime = merger.update(updateTime, tpWallpaper.updateTime);
		return merger.isUpdated();
	}
}
