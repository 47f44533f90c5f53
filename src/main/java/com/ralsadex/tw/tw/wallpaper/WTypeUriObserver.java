/*
 * Observes content changes for a WTypeSet through one atomic dirty flag that starts set. isEnabled
 * atomically reads and clears the flag.
 */
package com.ralsadex.tw.tw.wallpaper;

import android.net.Uri;

import com.ralsadex.tw.tw.ContentChangeObserver;

import java.util.concurrent.atomic.AtomicBoolean;

public class WTypeUriObserver extends ContentChangeObserver {
    private AtomicBoolean dirty = new AtomicBoolean(true);
    private WTypeSet wTypeSet;

    public WTypeUriObserver(WTypeSet wTypeSet, Uri uri) {
        super(uri);
        this.wTypeSet = wTypeSet;
    }

    public WTypeUriObserver(WTypeSet wTypeSet, Uri[] uri) {
        super(uri);
        this.wTypeSet = wTypeSet;
    }

    @Override
    public boolean isEnabled() {
        return dirty.compareAndSet(true, false);
    }

    @Override
    public void onChange(boolean selfChange) {
        // Notifies only on the clear-to-set flip, so repeated changes before the next isEnabled
        // send one notification.
        if(dirty.compareAndSet(false, true)) {
            wTypeSet.notifyWTypeContentChanged();
        }
    }
}
