/*
 * One cached wallpaper file: where it is stored, the id it came from, and the MD5 its contents
 * must match.
 */
package com.ralsadex.hawk.ts.sdk.wallpaper;

public class CachedWallpaper {
    public String path;
    public String wallpaperId;
    public String md5;


    public CachedWallpaper(String path, String wallpaperId, String md5) {
        this.path = path;
        this.wallpaperId = wallpaperId;
        this.md5 = md5;
    }
}
