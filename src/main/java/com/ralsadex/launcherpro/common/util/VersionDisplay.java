package com.ralsadex.launcherpro.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ralsadex.settings.VersionListener;

/**
 * Short notices to the user; as the settings' version listener, it shows the launcher's version.
 */
public class VersionDisplay implements VersionListener {
    private final Context context;

    public VersionDisplay(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    @Override
    public void displayVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Toast.makeText(context, info.versionName + " (" + info.versionCode + ")", Toast.LENGTH_LONG).show();
        } catch (PackageManager.NameNotFoundException e) {
            // the launcher's own package is always there
        }
    }
}
