package com.ralsadex.launcherpro.search.util;

import android.content.Context;

import com.ralsadex.launcherpro.search.permission.PermissionUtil;

/** Helpers of the search data (which local data may be read). */
public class SearchDataHelper {
    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtil.hasPermission(context, permission);
    }
}

