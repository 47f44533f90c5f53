package com.ralsadex.launcherpro.search.permission;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds a permission. */
public class PermissionUtil {
    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

