package com.ralsadex.launcherpro.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.graphics.engine.view.GLView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        WeatherNotificationManager.getInstance().new WeatherUpdateTask().run();
        assertEquals(1, shadowOf(nm).size());
        Notification search = shadowOf(nm).getNotification(NotificationConstants.SEARCH_NOTIFY_ID);
        Intent tap = shadowOf(search.contentIntent).getSavedIntent();
        assertEquals(HiNotificationReceiver.class.getName(), tap.getComponent().getClassName());
        assertEquals(NotificationConstants.SEARCH_NOTIFY_ID, tap.getIntExtra("NotifyId", 0));

        app.getSharedPreferences("weather_city", Context.MODE_PRIVATE).edit()
                .putString("weather_data", "{\"mLocationEntity\":{\"LocalizedName\":\"Lisbon\"},"
                        + "\"mCurrentConditionEntity\":{\"WeatherIcon\":\"7\",\"WeatherText\":\"Cloudy\","
                        + "\"temperature\":{\"metric\":{\"Value\":\"21.6\",\"UnitType\":\"17\"}}}}")
                .commit();
        WeatherNotificationManager.getInstance().new WeatherUpdateTask().run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(nm).size());
        assertTrue(shadowOf(nm).getNotification(NotificationConstants.WEATHER_NOTIFY_ID) != null);
        WeatherNotificationManager.getInstance().clearWeatherNotification(app);
        assertEquals(null, shadowOf(nm).getNotification(NotificationConstants.WEATHER_NOTIFY_ID));
    }
}
