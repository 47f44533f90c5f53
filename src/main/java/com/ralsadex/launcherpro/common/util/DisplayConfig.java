/*
 * Screen size and density, read once from the system display metrics when the class loads.
 */
package com.ralsadex.launcherpro.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size and density, read once.
 */
public class DisplayConfig {
    public static float density;
    public static int width;
    public static int height;
    public static int screenWidth;
    public static int screenHeight;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        density = dm.density;
        // Stored in portrait order whatever the orientation at load time. For example, a 2340x1080
        // landscape reading gives width 1080 and height 2340.
        width = screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        height = screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel, for example 10 dp at density 2.625 gives 26.25 + 0.5, which
        // is truncated to 26.
        return (int) (dp * density + 0.5f);
    }
}
