/*
 * Runs WeatherUpdateTask directly on the test thread and inspects the shadow NotificationManager.
 * With no stored weather only the search notification appears, and its content intent targets
 * HiNotificationReceiver with the search id. Once weather JSON is committed to the "weather_city"
 * preferences, a second run adds the weather notification, and clearWeatherNotification removes
 * it. The second test starts the launcher, replays the search notification's saved intent through
 * the receiver, and delivers the resulting intent to the launcher as a new intent. It expects the
 * search view to open with come-from value 2.
 */
package com.ralsadex.launcherpro.notification;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.control.SearchViewManager;
import com.ralsadex.launcherpro.search.SearchManager;

import com.graphics.engine.view.GLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily update shows the stored weather of the city as a notification, and the search
 * notification while no weather is stored; clearing removes the weather.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherNotificationManagerTest {

    @Test
    public void dailyUpdateShowsTheStoredWeather() {
        Application app = RuntimeEnvironment.getApplication();
        new GLView(app); // the GL views know the application from their first one
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // run() is called directly, so the update runs synchronously on the test thread.
        WeatherNotificationManager.getInstance().new WeatherUpdateTask().run();
        assertEquals(1, shadowOf(nm).size());
        Notification search = shadowOf(nm).getNotification(NotificationConstants.SEARCH_NOTIFY_ID);
        // The PendingIntent shadow exposes the intent saved inside the notification's content
        // intent.
        Intent tap = shadowOf(search.contentIntent).getSavedIntent();
        assertEquals(HiNotificationReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals(NotificationConstants.SEARCH_NOTIFY_ID, tap.getIntExtra("NotifyId", 0));

        // commit writes synchronously, so the next run already sees the stored weather.
        app.getSharedPreferences("weather_city", Context.MODE_PRIVATE).edit()
                .putString("weather_data", "{\"mLocationEntity\":{\"LocalizedName\":\"Lisbon\"},"
                        + "\"mCurrentConditionEntity\":{\"WeatherIcon\":\"7\",\"WeatherText\":\"Cloudy\","
                        + "\"temperature\":{\"metric\":{\"Value\":\"21.6\",\"UnitType\":\"17\"}}}}")
                .commit();
        WeatherNotificationManager.getInstance().new WeatherUpdateTask().run();
        // The main looper is drained before counting, so work the task queued on the main thread
        // has run. The search notification remains, giving two.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(nm).size());
        assertTrue(shadowOf(nm).getNotification(NotificationConstants.WEATHER_NOTIFY_ID) != null);
        WeatherNotificationManager.getInstance().clearWeatherNotification(app);
        assertEquals(null, shadowOf(nm).getNotification(NotificationConstants.WEATHER_NOTIFY_ID));
    }

    /** From the launcher's start: a tap on the daily search notification opens the search. */
    @Test
    public void searchNotificationTapOpensSearch() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo();
        self.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(self));
        // Pauses Robolectric's Choreographer so no frame callbacks run while the launcher starts.
        // The looper is still advanced 2 s so the launcher's start-up posts run.
        ShadowChoreographer.setPaused(true);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        WeatherNotificationManager.getInstance().new WeatherUpdateTask().run();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification search = shadowOf(nm).getNotification(NotificationConstants.SEARCH_NOTIFY_ID);
        // Replays the tap with the exact intent stored in the search notification, rather than a
        // hand-built one.
        new HiNotificationReceiver().onReceive(app, shadowOf(search.contentIntent).getSavedIntent());
        // The receiver's started intent is handed to the running launcher through onNewIntent.
        launcher.newIntent(shadowOf(app).getNextStartedActivity());
        assertTrue(SearchViewManager.getInstance().isShown(1));
        // A come-from value of 2 marks a search opened from the notification, against 1 for the
        // swipe-up gesture.
        assertEquals(2, SearchManager.getInstance().getSearchParams().getComeForm());
    }
}
