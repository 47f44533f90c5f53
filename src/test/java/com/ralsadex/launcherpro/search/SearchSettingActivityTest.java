/*
 * Opens SearchSettingActivity through StartScreen and checks its rows. An engine row and the
 * contact switch write SearchPreferences, move the selection mark and send broadcasts in the order
 * the choices were made. The feedback row starts an activity that resolves to FeedbackActivity.
 */
package com.ralsadex.launcherpro.search;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.elvaza.launcher.StartScreen;
import com.ralsadex.launcherpro.search.common.SearchEngines;
import com.ralsadex.launcherpro.search.data.SearchPreferences;
import com.ralsadex.settings.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchSettingActivityTest {

    /** Choosing an engine and turning a section off are stored, shown and broadcast. */
    @Test
    public void engineAndSectionChoicesAreStoredAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        SearchSettingActivity activity = StartScreen.show(SearchSettingActivity.class);
        // Before any choice the default engine's mark shows, so the later GONE proves the click
        // moved it.
        assertEquals(View.VISIBLE, activity.findViewById(SearchResources.ViewIds.search_select_default).getVisibility());

        activity.findViewById(SearchResources.ViewIds.search_engine_bing).performClick();
        // The empty default makes the check fail if nothing was stored.
        assertEquals(SearchEngines.ENGINE_BING, SearchPreferences.get(app).getString(SearchEngines.KEY_SEARCH_ENGINE, ""));
        assertEquals(View.VISIBLE, activity.findViewById(SearchResources.ViewIds.search_select_bing).getVisibility());
        assertEquals(View.GONE, activity.findViewById(SearchResources.ViewIds.search_select_default).getVisibility());

        Switch contacts = (Switch) activity.findViewById(SearchResources.ViewIds.search_switch_contact);
        contacts.setChecked(false);
        // Because the default is true, a false read can only come from the switch writing false.
        assertFalse(SearchPreferences.get(app).getBoolean(SearchEngines.KEY_SHOW_CONTACT, true));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Broadcasts are listed in send order, and indexes 0 and 1 rely on no other broadcast
        // going out earlier in this test.
        assertEquals(SearchEngines.ACTION_ENGINE_CHANGED, sent.get(0).getAction());
        assertEquals(SearchEngines.ACTION_CONTACT_CHANGED, sent.get(1).getAction());
    }

    /** The feedback row opens the feedback screen. */
    @Test
    public void feedbackRowOpensFeedback() {
        Application app = RuntimeEnvironment.getApplication();
        // The search manager singleton is created before the screen starts, unlike in the first
        // test.
        SearchManager.getInstance();
        SearchSettingActivity activity = StartScreen.show(SearchSettingActivity.class);
        activity.findViewById(SearchResources.ViewIds.layout_feedback).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The started intent is resolved through the package manager, so the check holds whether
        // it names the class or only an action the feedback screen declares.
        assertEquals(FeedbackActivity.class.getName(),
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
