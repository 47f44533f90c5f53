/*
 * Sends each URL to whichever app handles ACTION_VIEW for it, in a new task, so nothing is shown
 * inside this layout; if no app handles it, the failure is only printed.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;

/**
 * Opens the pages in the device's browser instead of inside the search view.
 */
public class SearchWebViewToBrowse extends SearchWebViewImL {

    public SearchWebViewToBrowse(Context context) {
        super(context);
    }

    public SearchWebViewToBrowse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Pages open outside this view, so there is no history here and back is always left to the
        // caller.
        return false;
    }
}
