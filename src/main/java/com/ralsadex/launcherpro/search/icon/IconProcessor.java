package com.ralsadex.launcherpro.search.icon;

import android.graphics.drawable.Drawable;

/**
 * Reworks an app's icon for the search (a theme's style).
 */
public interface IconProcessor {
    Drawable process(String packageName, Drawable icon);
}
