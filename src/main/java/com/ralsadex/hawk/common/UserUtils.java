/*
 * Reports whether the calling process runs as the device's primary user, judged by the user serial
 * number that UserManager returns.
 */
package com.ralsadex.hawk.common;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UserUtils {

    public static boolean isPrimaryUser(Context context) {
        boolean isPrimaryUser = true;
        // Before API 17, or when the service is unavailable, the answer stays true.
        if (Build.VERSION.SDK_INT > 16) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            if (userManager != null) {
                long userSerial = userManager.getSerialNumberForUser(android.os.Process.myUserHandle());
                // The primary user has serial number 0.
                isPrimaryUser = (userSerial == 0);
            }
        }
        return isPrimaryUser;
    }
}
