/*
 * Runs a once-a-day callback driven by AlarmManager broadcasts and measures time with
 * SystemClock.elapsedRealtime. Each ACTION_ALARM broadcast loads the last trigger time and a run
 * counter from the "statistics_info" preferences. If a full interval has passed, it calls the
 * callback held by AnalyticsReporter. It then always arms the next alarm, so once the first
 * broadcast arrives the chain keeps itself going.
 */
package com.elvaza.statistics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

public class StatisticsTimerReceiver extends BroadcastReceiver {
    /**
     * Snapshot built by loadAlarmState: triggerTime and nextTime are elapsedRealtime values, count
     * is the stored run counter, and due is true only when this broadcast started a new interval.
     */
    public static class AlarmState {
        public boolean due = false;
        public long triggerTime;
        public long nextTime;
        public long count;
    }

    public static interface AlarmCallback {
        public void onAlarm(AlarmState state);
    }

    private static String TAG = StatisticsTimerReceiver.class.getSimpleName();
    public static final String ACTION_ALARM = "com.elvaza.statistics.ACTION";

    private final String timeKey = "alarm_time";
    private final String countKey = "alarm_num";
    private final int intervalMillis = 24 * 60 * 60 * 1000; // 一天

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmState state = loadAlarmState(context);
        if (state.due) { // 定时器需要处理
            // This is null if AnalyticsReporter.startAlarm has not run in this process, but the
            // trigger time and counter have already been advanced and saved by then.
            AlarmCallback callback = AnalyticsReporter.getInstance(context).getCallback();
            if (callback != null) {
                callback.onAlarm(state);
            }
            Log.d(TAG, "StatisticsTimerReceiver.onReceive()==" + Thread.currentThread().toString());
        }
        //定时器设置
        scheduleAlarm(context, state);
    }

    /**
     * Arms one wakeup alarm at state.nextTime on the elapsed-realtime clock, the same clock the
     * stored times use; FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this action, so
     * repeated broadcasts leave only one pending alarm.
     */
    private void scheduleAlarm(Context context, AlarmState state) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(StatisticsTimerReceiver.ACTION_ALARM);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        long nextTime = state.nextTime;
        // From API 19 a plain set() may be deferred by the system, so setExact keeps the daily
        // time precise.
        if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pi);
        } else {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, nextTime, pi);
        }
    }

    private AlarmState loadAlarmState(Context context) {
        AlarmState state = new AlarmState();
        SharedPreferences preferences = context.getSharedPreferences("statistics_info", Context.MODE_PRIVATE);
        // With no stored time the default is one interval ago, so the first broadcast is always
        // due.
        state.triggerTime = preferences.getLong(timeKey, SystemClock.elapsedRealtime() - intervalMillis);
        // elapsedRealtime restarts at boot, so a stored time ahead of it dates from before a
        // reboot; it is reset to one interval ago, which makes this run due.
        if (state.triggerTime > SystemClock.elapsedRealtime()) {
            state.triggerTime = SystemClock.elapsedRealtime() - intervalMillis;
        }
        // The count starts at 1 and is raised before the callback sees it, so the first due run
        // reports 2.
        state.count = preferences.getLong(countKey, 1);
        long nextTime = state.triggerTime + intervalMillis;
        // Example: a stored time of 1,000 ms and a current time of 86,401,000 ms give nextTime
        // 86,401,000, which is not later than now, so the run is due and the next alarm lands at
        // 172,801,000.
        if (nextTime <= SystemClock.elapsedRealtime()) {
            state.due = true;
            state.triggerTime = SystemClock.elapsedRealtime();
            state.nextTime = state.triggerTime + intervalMillis;
            state.count = state.count + 1;
            preferences.edit().putLong(timeKey, state.triggerTime).commit();
            preferences.edit().putLong(countKey, state.count).commit();
        } else {
            // When not due, the stored values stay as they are and the alarm is simply re-armed
            // for the pending nextTime.
            state.due = false;
            state.nextTime = nextTime;
        }
        return state;
    }
}
