/*
 * Feeds SettingSwitchBroadcastReceiver one broadcast at a time and counts the events it posts to a
 * bus receiver of type 18. Each event is recorded as "event:arg1". A stub LauncherActivity
 * returning an inflated GLTopCoverView is installed on LauncherApplication before any broadcast.
 * One receiver instance is used throughout, so state from earlier broadcasts, such as the first
 * ringer mode seen, carries into later ones. A Bluetooth on, a ringer change, a Wi-Fi on/off pair
 * and an airplane change each add one post. The final airplane change, after
 * FirstSettingQuickTouch is set false, adds none.
 */
package com.ralsadex.launcherpro.guide.functionGuide;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;

import com.elvaza.launcher.R;
import com.graphics.engine.GLActivity;
import com.graphics.engine.view.GLLayoutInflater;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.control.EventBus;
import com.ralsadex.launcherpro.common.control.EventReceiver;
import com.ralsadex.launcherpro.common.view.GLTopCoverView;
import com.ralsadex.launcherpro.data.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A change of Bluetooth, ringer, Wi-Fi or airplane mode asks the function guide (receiver 18,
 * event 23) for the setting tip, while that tip is still to be shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingGuideRequiredTest {

    @Test
    public void settingChangesAskForTheSettingTip() {
        final Application app = RuntimeEnvironment.getApplication();
        // A GLActivity host supplies the context that GLLayoutInflater needs to inflate the cover
        // layout.
        GLActivity host = Robolectric.buildActivity(GLActivity.class).setup().get();
        final GLTopCoverView cover = (GLTopCoverView) GLLayoutInflater.from(host)
                .inflate(R.layout.gl_top_cover, null);
        // The anonymous LauncherActivity overrides only getTopCoverView, so the code under test
        // reaches the inflated cover through it.
        LauncherApplication.getInstance().setLauncherActivity(new LauncherActivity() {
            @Override
            public GLTopCoverView getTopCoverView() {
                return cover;
            }
        });
        final List<String> posts = new ArrayList<String>();
        EventBus.getInstance().registerReceiver(new EventReceiver() {
            @Override
            public boolean handleEvent(int sender, int event, Message msg) {
                // Returns true to mark the event handled after recording the event number and
                // arg1.
                posts.add(event + ":" + msg.arg1);
                return true;
            }

            @Override
            public int getType() {
                return 18;
            }
        });
        // The receiver is an inner class, so it needs a SettingGuideRequired instance to be
        // created.
        SettingGuideRequired.SettingSwitchBroadcastReceiver receiver =
                new SettingGuideRequired().new SettingSwitchBroadcastReceiver();

        receiver.onReceive(app, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Drains the main looper so events posted by the broadcast reach the list before it is
        // read.
        idle();
        assertEquals("[23:2]", posts.toString());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        receiver.onReceive(app, new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        idle();
        assertEquals("the first ringer broadcast is the baseline", 1, posts.size());
        // Changes the shadow ringer mode, so the next ringer broadcast differs from the baseline
        // recorded by the first.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        receiver.onReceive(app, new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        idle();
        assertEquals(2, posts.size());

        receiver.onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        // Wi-Fi on followed by Wi-Fi off adds exactly one post between them, as the count of 3
        // shows.
        receiver.onReceive(app, new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        idle();
        assertEquals(3, posts.size());

        receiver.onReceive(app, new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle();
        assertEquals(4, posts.size());

        // The flag is written straight into PreferenceStore, with no tip actually being shown.
        PreferenceStore.getInstance(app).putBoolean("FirstSettingQuickTouch", false);
        receiver.onReceive(app, new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        idle();
        assertEquals("no tip once it was shown", 4, posts.size());
    }

    /**
     * Runs only the tasks already due on the main looper and does not advance the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
