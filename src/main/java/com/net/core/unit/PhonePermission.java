/*
 * Tells whether READ_PHONE_STATE may be used. Before Android 6.0 (API 23, M) the permission is
 * granted at install, so a runtime check is made only from M onward; the two checks give opposite
 * answers for the same context.
 */
package com.net.core.unit;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

class PhonePermission {

    /**
     * The && stops before checkSelfPermission, which needs API 23, on older releases, so there
     * this returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isReadPhoneStateDenied(Context context) {
        return isAtLeastMarshmallow() &&
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isReadPhoneStateGranted(Context context) {
        // On releases before M this returns true without a check, because the || stops before
        // checkSelfPermission.
        return !isAtLeastMarshmallow() ||
                context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
