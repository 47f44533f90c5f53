/*
 * Supplies an icon for a component, with a fallback drawable passed in.
 */
package com.ralsadex.launcherpro.search.icon;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

public interface IconProvider {
	public Drawable getIcon(ComponentName component, Drawable fallbackIcon);
}
