/*
 * Observes content changes for a WallpaperSet through one atomic dirty flag that starts set.
 * isEnabled atomically reads and clears the flag.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.net.Uri;

import com.ralsadex.tw.tw.ContentChangeObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public class WallpaperUriObserver extends ContentChangeObserver {
    private AtomicBoolean dirty = new AtomicBoolean(true);
    private WallpaperSet wallpaperSet;

    public WallpaperUriObserver(WallpaperSet wallpaperSet, Uri uri) {
        super(uri);
        this.wallpaperSet = wallpaperSet;
    }

    public WallpaperUriObserver(WallpaperSet wallpaperSet, Uri[] uri) {
        super(uri);
        this.wallpaperSet = wallpaperSet;
    }

    @Override
    public boolean isEnabled() {
        return dirty.compareAndSet(true, false);
    }

    @Override
    public void onChange(boolean selfChange) {
        // Notifies only on the clear-to-set flip, so repeated changes before the next isEnabled
        // send a single notifyWallpaperContentChanged.
        if(dirty.compareAndSet(false, true)) {
            wallpaperSet.notifyWallpaperContentChanged();
        }
    }
}
