/*
 * Checks the about screen: its version text starts with "V", three taps on the version row call
 * the VersionListener given to LauncherSetting.init once, and the Facebook and privacy rows start
 * their intents.
 */
package com.ralsadex.settings.about;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.net.core.service.config.ConfigManager;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.R;
import com.ralsadex.settings.VersionListener;
import com.ralsadex.settings.web.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void versionTapsLinksAndPolicy() throws Exception {
        // A one-element array, so the anonymous listener can count its calls.
        final int[] shown = {0};
        LauncherSetting.init(RuntimeEnvironment.getApplication(), new VersionListener() {
            @Override
            public void displayVersion() {
                shown[0]++;
            }
        }, null);
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).loadFromAsset("default_value.xml");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));

        View version = activity.findViewById(R.id.layout_version);
        // Three taps, then one second of main looper time so delayed work posted by the taps runs;
        // the listener must have been called once in all, not once per tap.
        for (int i = 0; i < 3; i++) {
            version.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, shown[0]);

        // getNextStartedActivity takes the oldest unread started intent, so the Facebook intent
        // has to be read before the privacy row is clicked.
        activity.findViewById(R.id.layout_facebook).performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/", facebook.getDataString());

        activity.findViewById(R.id.layout_private_expert).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
