/*
 * Sets up a GL content view on a bare GLActivity and stores a weather JSON in the weather_city
 * preferences. It then inflates pro_weather_widget and reads its text views. Clock fields are
 * compared against times read around inflation. After the minute is blanked, a broadcast time tick
 * must rewrite it.
 */
package com.ralsadex.launcherpro.weatherWidget;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;

import com.elvaza.launcher.R;
import com.graphics.engine.GLActivity;
import com.graphics.engine.view.GLContentView;
import com.graphics.engine.view.GLLayoutInflater;
import com.graphics.engine.view.GLView;
import com.graphics.engine.widget.GLTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget on a window shows the time, the date and the stored weather of the city, and the clock
 * tick refreshes its time.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWidgetTest {

    @Test
    public void showsTimeDateAndStoredWeatherAndFollowsTheClockTick() {
        GLActivity activity = Robolectric.buildActivity(GLActivity.class).setup().get();
        // Written with commit, which is synchronous, before the widget is inflated; the stored
        // 21.6 must show rounded as 22 with a degree sign.
        activity.getSharedPreferences("weather_city", Context.MODE_PRIVATE).edit()
                .putString("weather_data", "{\"mLocationEntity\":{\"LocalizedName\":\"Lisbon\"},"
                        + "\"mCurrentConditionEntity\":{\"WeatherIcon\":\"7\",\"WeatherText\":\"Cloudy\","
                        + "\"temperature\":{\"metric\":{\"Value\":\"21.6\",\"UnitType\":\"17\"}}}}")
                .commit();
        GLContentView content = new GLContentView(activity, true);
        activity.setContentView(content);
        activity.setSurfaceView(content, false);
        // The minute is read before and after inflation, and the shown minute may equal either, so
        // a minute rollover during the test does not fail it.
        String minuteBefore = new SimpleDateFormat("mm", Locale.getDefault()).format(new Date());
        WeatherWidget widget = (WeatherWidget) GLLayoutInflater.from(activity)
                .inflate(R.layout.pro_weather_widget, null);
        activity.setContentGlView(widget);
        // Runs the posted main-looper work so the widget fills its views before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        Date now = new Date();
        String minuteAfter = new SimpleDateFormat("mm", Locale.getDefault()).format(now);
        GLTextView minute = (GLTextView) widget.findViewById(R.id.clock_min_info);
        assertTrue(minute.getText().toString(),
                minute.getText().toString().equals(minuteBefore) || minute.getText().toString().equals(minuteAfter));
        // The hour pattern follows the context's 24-hour setting: HH for 24-hour time, hh
        // otherwise.
        String hourPattern = DateFormat.is24HourFormat(activity) ? "HH" : "hh";
        assertEquals(new SimpleDateFormat(hourPattern, Locale.getDefault()).format(now),
                text(widget, R.id.clock_hour_info));
        assertEquals(DateFormat.getMediumDateFormat(activity).format(now), text(widget, R.id.date_info));
        assertEquals(DateFormat.format("E", now).toString(), text(widget, R.id.week_info));

        assertEquals("22\u00B0", text(widget, R.id.temp));
        assertEquals("Cloudy", text(widget, R.id.weather_text));
        assertEquals("Lisbon", text(widget, R.id.location));
        assertEquals(GLView.VISIBLE, widget.findViewById(R.id.temp_and_text).getVisibility());

        // Blanking the minute first proves that the later text comes from the tick, not from the
        // first fill.
        minute.setText("--");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // Again two minutes are accepted, read before and after the tick, to allow for a rollover.
        String minuteNow = new SimpleDateFormat("mm", Locale.getDefault()).format(new Date());
        assertTrue(minute.getText().toString(),
                minute.getText().toString().equals(minuteAfter) || minute.getText().toString().equals(minuteNow));
    }

    /**
     * A view of another type fails with a ClassCastException rather than with an assertion
     * message.
     */
    private static String text(GLView root, int id) {
        return ((GLTextView) root.findViewById(id)).getText().toString();
    }
}
