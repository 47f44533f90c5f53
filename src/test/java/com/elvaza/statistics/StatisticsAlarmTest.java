/*
 * Checks the daily statistics alarm. Starting it must call back once within 31 seconds with due
 * set and count 2, and then schedule the next alarm a day ahead. A further alarm broadcast within
 * that day must not call back again.
 */
package com.elvaza.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticsAlarmTest {

    @Test
    public void alarmCallsBackOnceADay() {
        Application app = RuntimeEnvironment.getApplication();
        final List<StatisticsTimerReceiver.AlarmState> calls = new ArrayList<StatisticsTimerReceiver.AlarmState>();
        // The callback only records each AlarmState, so the number of calls and their fields can
        // be asserted.
        AnalyticsReporter.startAlarm(app, new StatisticsTimerReceiver.AlarmCallback() {
            @Override
            public void onAlarm(StatisticsTimerReceiver.AlarmState state) {
                calls.add(state);
            }
        });

        // Advancing the looper 31 seconds of fake time must produce exactly one callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, calls.size());
        assertTrue(calls.get(0).due);
        assertEquals(2, calls.get(0).count);

        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm that is now pending must exist and fire about 24 hours after the current
        // elapsed time, within a 2-second tolerance.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(SystemClock.elapsedRealtime() + 24 * 60 * 60 * 1000L, alarm.getTriggerAtMs(), 2000);

        // Within the day a delivery only re-arms.
        app.sendBroadcast(new Intent(StatisticsTimerReceiver.ACTION_ALARM));
        shadowOf(Looper.getMainLooper()).idle();
        // The count stays at 1, so the extra delivery did not call back.
        assertEquals(1, calls.size());
    }
}
