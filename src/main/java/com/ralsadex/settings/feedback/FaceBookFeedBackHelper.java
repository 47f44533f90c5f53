/*
 * Opens the app's feedback page in the Facebook app when it is installed, otherwise in the
 * browser. getFacebookPageURL picks the URI form from the installed app's version code, and
 * feedbackToFackbook wraps that URI in an ACTION_VIEW intent.
 */
package com.ralsadex.settings.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class FaceBookFeedBackHelper {

    private static String mFacebookPageId = "ExamplePage/?ref=bookmarks";
    private static String mFacebookUrl = "https://www.facebook.com/" + mFacebookPageId;

    private static String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Installed builds at or above this version code get the page's full web address
            // inside a facewebmodal URI. Older builds get a page URI built from the id alone.
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + mFacebookUrl;
            } else {
                return "fb://page/" + mFacebookPageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Facebook app not installed: use the web url
            return mFacebookUrl;
        }
    }

    public static void feedbackToFackbook(Context context){
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookPageURL(context);
        facebookIntent.setData(Uri.parse(facebookUrl));
        context.startActivity(facebookIntent);
    }
}
