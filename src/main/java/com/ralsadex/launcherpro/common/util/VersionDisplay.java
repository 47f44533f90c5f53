package com.ralsadex.launcherpro.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices to the user.
 */
public class VersionDisplay {
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }
}
