/*
 * Builds a market view intent for the app's own package and tries the store app first. If that
 * fails, it tries any app that handles the link, and if none does, it only logs the error.
 */
package com.evlarix.upgrade.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page, in the Play Store app when it is there.
 */
public class UpgradeNavigator {

    public static void navigate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets any app that handles market links open the intent.
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException noStore) {
                noStore.printStackTrace();
            }
        }
    }
}
