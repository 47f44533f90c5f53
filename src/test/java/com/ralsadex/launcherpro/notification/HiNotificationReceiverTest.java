/*
 * Sends HiNotificationReceiver the two tap intents and checks which activity each one starts. A
 * running process named after the app's package is first registered in the shadow ActivityManager.
 * The weather id must start WeatherCityActivity. The search id must start LauncherActivity with
 * its marker extra.
 */
package com.ralsadex.launcherpro.notification;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.weatherWidget.activity.WeatherCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on the weather notification opens the city weather; on the search notification it opens
 * the launcher marked as a search start.
 */
@RunWith(RobolectricTestRunner.class)
public class HiNotificationReceiverTest {

    @Test
    public void weatherOpensTheCityWeatherAndSearchOpensTheLauncherWithItsExtra() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow ActivityManager reports one running process named after this package; this is
        // the process list the receiver sees while the taps are delivered.
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo();
        self.processName = app.getPackageName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(self));
        HiNotificationReceiver receiver = new HiNotificationReceiver();

        receiver.onReceive(app, tap(app, NotificationConstants.WEATHER_NOTIFY_ID));
        assertEquals(WeatherCityActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        receiver.onReceive(app, tap(app, NotificationConstants.SEARCH_NOTIFY_ID));
        Intent launcher = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
        // Both the extra's key and its value are "search_notification_click".
        assertEquals("search_notification_click", launcher.getStringExtra("search_notification_click"));
    }

    /**
     * Builds an explicit intent to HiNotificationReceiver with the notification action,
     * NotifyAction set to ACTION_NOTIFY, and the given NotifyId. The search notification checked
     * in WeatherNotificationManagerTest carries the same component and NotifyId.
     */
    private static Intent tap(Context context, int notifyId) {
        return new Intent(context, HiNotificationReceiver.class)
                .setAction("com.android.launcher.action.hi.notification")
                .putExtra("NotifyAction", HiNotificationReceiver.ACTION_NOTIFY)
                .putExtra("NotifyId", notifyId);
    }
}
