/*
 * Pairs an open stream over one cached wallpaper with the size array measured from the same file.
 */
package com.ralsadex.hawk.ts.sdk.wallpaper;

import java.io.InputStream;

public class WallpaperStream {
    public InputStream stream;
    public int[] wallpaperSize;

    public WallpaperStream(InputStream stream, int[] wallpaperSize) {
        this.stream = stream;
        this.wallpaperSize = wallpaperSize;
    }
}
