/*
 * Calls StatisticsReciver.onReceive twice on the same day against the shadow alarm manager. After
 * each call it checks the click counter, the stored report time and the scheduled alarm. The
 * second call shows that the stored report time holds the report back until the next day.
 */
package com.ralsadex.launcherpro.report;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralsadex.analytics.ReportTimeStore;
import com.ralsadex.launcherpro.common.view.item.ItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily statistics go out once a day: the report counts the icon clicks since the last one and
 * sets the alarm for the next day, which this app's receiver gets.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsReciverTest {

    @Test
    public void reportsOnceADayAndSetsTheNextAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // clickCount is a static field, so the test sets it directly before each call.
        ItemClickListener.clickCount = 5;

        new StatisticsReciver().onReceive(app, new Intent("StatisticsBroadcast"));
        assertEquals(0, ItemClickListener.clickCount);
        // Integer division gives whole UTC days since the epoch. For example, at 1.5 days
        // (129600000 ms) it gives 1, plus one is 2, so nextDay is 172800000, the next UTC
        // midnight.
        long nextDay = (System.currentTimeMillis() / 86400000L + 1) * 86400000L;
        // The stored time is one millisecond before that midnight.
        assertEquals(nextDay - 1, ReportTimeStore.loadReportTime(app));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(nextDay, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("StatisticsBroadcast", fired.getAction());
        assertEquals(app.getPackageName(), fired.getPackage());
        // The alarm's intent resolves to exactly one receiver declared by the app.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(fired, 0).size() == 1);

        ItemClickListener.clickCount = 3;
        // Clearing the recorded alarms lets the null check below show that the second call
        // scheduled none.
        alarms.getScheduledAlarms().clear();
        new StatisticsReciver().onReceive(app, new Intent("StatisticsBroadcast"));
        assertEquals("not due again the same day", 3, ItemClickListener.clickCount);
        assertNull(alarms.getNextScheduledAlarm());
    }
}
