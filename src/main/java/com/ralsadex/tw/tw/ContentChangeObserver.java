/*
 * Base for listeners that register themselves with the shared data manager for one URI or for each
 * URI in an array. Subclasses supply onChange and isEnabled.
 */
package com.ralsadex.tw.tw;

import android.net.Uri;

import com.ralsadex.tw.core.base.TWEnvHelp;

public abstract class ContentChangeObserver {
    public ContentChangeObserver(Uri uri) {
        TWEnvHelp.getTWDataManager().registerChangeNotifier(uri, this);
    }
    public ContentChangeObserver(Uri[] uris) {
        for (int i = 0; i < uris.length; i++) {
            TWEnvHelp.getTWDataManager().registerChangeNotifier(uris[i], this);
        }
    }
    public abstract void onChange(boolean selfChange);
    public abstract boolean isEnabled();
}
