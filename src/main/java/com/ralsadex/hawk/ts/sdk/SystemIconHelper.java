/*
 * Decides when a theme icon gives way to the app's own icon: the theme's integer value for the
 * icon name must be 1 and the package must lack FLAG_SYSTEM. A package that cannot be found logs a
 * warning and counts as non-system.
 */
package com.ralsadex.hawk.ts.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

final class SystemIconHelper {
    static boolean shouldUseSystemIcon(Context context, String iconName, String packageName) {
        return ThemeResourceUtils.getIntegerValue(context, iconName) == 1 &&
                !isSystemApp(context, packageName);
    }

    static boolean isSystemApp(Context context, String packageName) {
        int systemFlag;
        try {
            systemFlag = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.flags
                    & ApplicationInfo.FLAG_SYSTEM;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("SystemIconHelper", "warning", e);
            systemFlag = 0;
        }
        return systemFlag > 0;
    }
}
