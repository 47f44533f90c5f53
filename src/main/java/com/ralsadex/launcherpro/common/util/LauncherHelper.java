package com.ralsadex.launcherpro.common.util;

import android.app.Activity;
import android.view.Window;

/**
 * The launcher activity's window, for the layout modes of DisplayUtils.
 */
public class LauncherHelper {
    private final Activity activity;

    public LauncherHelper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public Window getWindow() {
        return activity.getWindow();
    }
}
