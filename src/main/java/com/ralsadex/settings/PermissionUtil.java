/*
 * Checks whether the app holds a permission; two shortcuts cover reading external storage and
 * reading accounts.
 */
package com.ralsadex.settings;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    public static boolean hasReadExternalStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean hasGetAccountPermission(Context context) {
        return hasPermission(context, Manifest.permission.GET_ACCOUNTS);
    }

    private static boolean hasPermission(Context context, String permission) {
        // Only an exact PERMISSION_GRANTED returns true. This only checks the permission and never
        // asks the user for it.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
