/*
 * Checks whether the Play Store package is installed and builds a view intent pinned to it.
 */
package com.ralsadex.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens app pages in the Play Store app.
 */
public class StoreHelper {
    private static final String STORE_PACKAGE = "com.android.vending";

    public static boolean isStoreAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Intent getStoreIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Because the intent is pinned to the store, it does not fall back to a browser; with the
        // store missing, starting it throws, so check isStoreAvailable first.
        intent.setPackage(STORE_PACKAGE);
        // NEW_TASK lets a context that is not an Activity start this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
