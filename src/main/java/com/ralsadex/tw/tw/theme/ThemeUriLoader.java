/*
 * Watches content URIs and tells the theme set its content changed, at most once until isEnabled
 * or isDirty consumes the flag. pending starts true.
 */
package com.ralsadex.tw.tw.theme;

import android.net.Uri;

import com.ralsadex.tw.tw.ContentChangeObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThemeUriLoader extends ContentChangeObserver {

    private AtomicBoolean pending = new AtomicBoolean(true);
    private ThemeSet themeSet;

    public ThemeUriLoader(ThemeSet themeSet, Uri uri) {
        super(uri);
        this.themeSet = themeSet;
    }

    public ThemeUriLoader(ThemeSet themeSet, Uri[] uris) {
        super(uris);
        this.themeSet = themeSet;
    }

    @Override
    public boolean isEnabled() {
        // The compareAndSet clears the flag, so this returns true once per change and false on the
        // next call.
        return pending.compareAndSet(true, false);
    }

    public boolean isDirty() {
        return isEnabled();
    }

    @Override
    public void onChange(boolean selfChange) {
        if (pending.compareAndSet(false, true)) {
            themeSet.notifyThemeContentChanged();
        }
    }
}
