package com.ralsadex.launcherpro.notification;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

/**
 * The weather notification first checks the system's notification title colour: a notification
 * built without a content view (Android 7 and later) still yields the dark default title.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationColorHelperTest {

    @Test
    public void readsTheTitleColourOfABuiltNotification() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(new NotificationColorHelper().isLightText(app));
    }
}
