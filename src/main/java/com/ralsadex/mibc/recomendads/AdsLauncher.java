/*
 * Opens an ad in the store: isAdSupported asks StoreHelper whether the store is available, and
 * startAdActivity starts StoreHelper's intent for the ad URL.
 */
package com.ralsadex.mibc.recomendads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralsadex.store.StoreHelper;

public class AdsLauncher {

    public static boolean isAdSupported(Context context){
        return StoreHelper.isStoreAvailable(context);
    }

    /**
     * Does nothing for a null or empty URL. NEW_TASK lets a non-Activity context start the intent.
     * The source tag prefixes the package name with a fixed label, and auto download is off.
     */
    public static void startAdActivity(Context context, String url, String packageName) {
        if (!TextUtils.isEmpty(url)) {

            Intent intent = createAdIntent(url);
            intent.putExtra("source_from", "HiLauncher" + packageName);
            intent.putExtra("auto_download", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static Intent createAdIntent(String url){
        return StoreHelper.getStoreIntent(url);
    }
}
