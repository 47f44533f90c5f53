package com.ralsadex.tw.tw.theme;

/**
 * Told on the main thread when a theme loader starts and ends a reload of its set.
 */
public interface ThemeLoadingListener {
    void onLoadingStarted();

    void onLoadingFinished(boolean loadingFailed);
}
