/*
 * Checks where the rating dialog leads once a star count is set: the feedback screen for 3 stars,
 * the Play store page for 5.
 */
package com.ralsadex.settings.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.R;
import com.ralsadex.settings.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private Activity activity;

    @Before
    public void setUp() {
        LauncherSetting.init(RuntimeEnvironment.getApplication(), null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Shows a new dialog over a plain activity and only sets the rating; that alone must dismiss
     * the dialog, and the intent it starts is read from the application's started activities.
     */
    private Intent rate(float stars) {
        RatingDialog dialog = new RatingDialog(activity);
        dialog.show();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        assertFalse(dialog.isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void fourStarsOrFewerOpenFeedback() {
        // Three stars open FeedbackActivity with the rating passed on as a float under RATING_KEY.
        Intent intent = rate(3);
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3f, intent.getFloatExtra(FeedbackActivity.RATING_KEY, 0), 0f);
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        // Five stars open a view intent on the store details URL built from the app's package
        // name.
        Intent intent = rate(5);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                intent.getDataString());
    }
}
