/*
 * Drives the launcher settings screen under Robolectric and checks what its rows do: a switch and
 * a layout choice written to the LauncherSetting store, the default-launcher row opening the
 * system home settings, the hidden-folder row reaching observers of ILauncherSettingsPolicy, and a
 * debug row shown after header taps. Each test builds a fresh activity through open(), so a second
 * open() reads back what the first one stored.
 */
package com.ralsadex.settings;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import com.ralsadex.stats.DefaultLauncherTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingActivityTest {

    /**
     * Runs before every test so LauncherSetting.getLauncherSetting() has an instance for the
     * activity and the assertions; the last two arguments stay null.
     */
    @Before
    public void setUp() {
        LauncherSetting.init(RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * setup() takes the activity through create, start and resume with its view visible, so rows
     * can be clicked at once.
     */
    private static LauncherSettingActivity open() {
        return Robolectric.buildActivity(LauncherSettingActivity.class).setup().get();
    }

    @Test
    public void switchIsStoredAndReadBack() throws Exception {
        // The switch starts checked; a click on its row, not on the switch, stores the string
        // "false", and a second activity shows it unchecked, so the value is read back from the
        // store.
        LauncherSettingActivity activity = open();
        assertTrue(((Switch) activity.findViewById(R.id.switch_show_searchbar)).isChecked());
        activity.findViewById(R.id.layout_show_searchbar).performClick();
        assertEquals("false", LauncherSetting.getLauncherSetting().getValue(ILauncherSettings.KEY_SHOW_SEARCHBAR));
        assertFalse(((Switch) open().findViewById(R.id.switch_show_searchbar)).isChecked());
    }

    @Test
    public void iconLayoutChoiceIsStored() throws Exception {
        // The row opens a dialog, taken from ShadowDialog, in which the 4*4 radio is picked and
        // confirmed with tv_ok.
        open().findViewById(R.id.layout_icon_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_44).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("4*4", LauncherSetting.getLauncherSetting().getValue(ILauncherSettings.KEY_ICON_LAYOUT_TYPE));
    }

    /** With another launcher as home, the row leads to the system's home settings. */
    @Test
    public void defaultLauncherRowOpensHomeSettings() {
        // A second home activity with MAIN, HOME and DEFAULT categories is registered in the
        // shadow package manager, so another launcher is a home candidate and the row is expected
        // to be visible.
        ComponentName other = new ComponentName("com.other.home", "com.other.home.Home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        home.setPriority(100);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, home);

        LauncherSettingActivity activity = open();
        View row = activity.findViewById(R.id.layout_defaultlauncher);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // One click must both start the home settings action and bring the tracker's success count
        // to 1.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, DefaultLauncherTracker.getCount(activity, DefaultLauncherTracker.KEY_SUCCESS));
    }

    @Test
    public void hiddenFolderRowReachesTheLauncherHandler() {
        // The observer is added to the policy singleton before the activity is built; the row
        // click must report the hidden-folder key exactly once and end the activity.
        final List<String> clicks = new ArrayList<>();
        ILauncherSettingsPolicy.getInstance().addObserve(new ILauncherSettings.ISettingsDataChange() {
            @Override
            public void onSettingDateChagne(String key, Object oldData, Object newData) {
            }

            @Override
            public void onSettingHideFolderClick(String key) {
                clicks.add(key);
            }
        });
        LauncherSettingActivity activity = open();
        activity.findViewById(R.id.layout_hidden_folder).performClick();
        assertEquals(1, clicks.size());
        assertEquals(ILauncherSettings.KEY_SHOW_Hidden_folder, clicks.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void devDebugRowAppearsAfterFiveTaps() {
        LauncherSettingActivity activity = open();
        View header = activity.findViewById(R.id.tv_setting_switch);
        // Five taps, then two seconds of main looper time so delayed work the taps post runs
        // before the debug row is checked.
        for (int i = 0; i < 5; i++) {
            header.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_dev_debug).getVisibility());
    }
}
