/*
 * Window layout modes and screen measurements for the launcher. The layout mode is applied through
 * the system UI visibility flags of the LauncherHelper's window. The bar heights come from the
 * platform's own dimension resources, looked up by name.
 */
package com.ralsadex.launcherpro.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen measures and the window's layout mode.
 */
public class DisplayUtils {
    /** Mode 0: plain window; 1: drawn under the status bar; 2: under the status and navigation bars. */
    public static void applyLayoutMode(LauncherHelper helper, int mode) {
        Window window = helper.getWindow();
        if (window == null) {
            return;
        }
        // LAYOUT_STABLE keeps the reported insets the same whether or not the bars are showing.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mode >= 1) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (mode >= 2) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Mode 0 clears every system UI flag instead of applying LAYOUT_STABLE alone. Mode 1 gives
        // LAYOUT_STABLE plus LAYOUT_FULLSCREEN; mode 2 adds HIDE_NAVIGATION.
        window.getDecorView().setSystemUiVisibility(mode == 0 ? 0 : flags);
    }

    public static void setLayoutMode(LauncherHelper helper, int mode) {
        applyLayoutMode(helper, mode);
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, so a missing platform dimension reads as 0
        // px.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static boolean hasStatusBar(Context context) {
        // Only an activity's window flags are checked; any other context is assumed to show the
        // status bar.
        if (context instanceof Activity) {
            int flags = ((Activity) context).getWindow().getAttributes().flags;
            return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        }
        return true;
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return getNavigationBarHeight(context);
    }

    /** The height the navigation bar takes at the bottom of the activity, 0 when it has none. */
    public static int getBottomInset(Context context) {
        if (context instanceof Activity) {
            DisplayMetrics real = new DisplayMetrics();
            DisplayMetrics usable = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(real);
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(usable);
            // The real display height minus the height apps can use. For example, 2340 - 2214
            // gives 126; this is clamped at 0 and is 0 for a context that is not an activity.
            return Math.max(0, real.heightPixels - usable.heightPixels);
        }
        return 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The density to load icons at: one step above the screen's. */
    public static int getIconDensity(Context context) {
        // Steps up one density bucket: 160 or less gives 240, up to 240 gives 320, and up to 320
        // gives 480. Anything higher gives 640, the top bucket.
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            return DisplayMetrics.DENSITY_HIGH;
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            return DisplayMetrics.DENSITY_XHIGH;
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            return DisplayMetrics.DENSITY_XXHIGH;
        }
        return DisplayMetrics.DENSITY_XXXHIGH;
    }
}
