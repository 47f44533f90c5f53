package com.ralsadex.settings.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class TwitterFeedBackHelper {

    private static String mTwitterUserName = "ExamplePage";
    private static String mTwitterUrl = "https://twitter.com/" + mTwitterUserName;

    private static String getTwitterPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.twitter.android", 0);
            // The app link names the user by screen_name, and it is only built after
            // getPackageInfo has found the package.
            return "twitter://user?screen_name=" + mTwitterUserName;
        } catch (PackageManager.NameNotFoundException e) {
            // Twitter app not installed: use the web url
            return mTwitterUrl;
        }
    }

    public static void feedbackToTwitter(Context context) {
        Intent twitterIntent = new Intent(Intent.ACTION_VIEW);
        // The URL is chosen at each call, so installing or removing the app between calls is
        // picked up.
        twitterIntent.setData(Uri.parse(getTwitterPageURL(context)));
        context.startActivity(twitterIntent);
    }
}
