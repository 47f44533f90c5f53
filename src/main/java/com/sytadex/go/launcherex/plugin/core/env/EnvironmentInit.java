package com.sytadex.go.launcherex.plugin.core.env;

import android.content.Context;

/**
 * Holds the application context that the monitors work with. init must run before any monitor's
 * getInstance.
 */
public class EnvironmentInit {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("EnvironmentInit.init first!");
        }
        return sContext;
    }
}
