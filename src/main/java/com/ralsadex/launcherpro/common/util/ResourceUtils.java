package com.ralsadex.launcherpro.common.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Resolves resource names stored in the database back to ids; 0 for an empty or unknown name.
 */
public class ResourceUtils {
    public static int getDrawableId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
