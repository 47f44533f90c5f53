/*
 * Opens a fixed page URL with a view intent, pinned to the Google+ app when that package is
 * installed.
 */
package com.ralsadex.settings.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class GoogleFeedBackHelper {

    private static String mGooglePageId = "ExamplePage";
    private static String mGoogleUrl = "https://plus.google.com/" + mGooglePageId;

    public static void feedbackToGoogle(Context context) {
        Intent googleIntent = new Intent(Intent.ACTION_VIEW);
        googleIntent.setData(Uri.parse(mGoogleUrl));
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // the intent unpinned.
            packageManager.getPackageInfo("com.google.android.apps.plus", 0);
            googleIntent.setPackage("com.google.android.apps.plus");
        } catch (PackageManager.NameNotFoundException e) {
            // Google+ app not installed: the web url opens in a browser
        }
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException to
        // the caller.
        context.startActivity(googleIntent);
    }
}
