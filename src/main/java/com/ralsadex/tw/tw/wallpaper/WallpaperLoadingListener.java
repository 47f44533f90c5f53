package com.ralsadex.tw.tw.wallpaper;

/**
 * Told on the main thread when a wallpaper loader starts and ends a reload of its set.
 */
public interface WallpaperLoadingListener {
    void onLoadingStarted();

    void onLoadingFinished(boolean loadingFailed);
}
