/*
 * Sends app events to two analytics backends, MobclickAgent and Firebase Analytics, through the
 * EventTracker methods, and holds the one alarm callback the app shares. startAlarm stores the
 * callback in the shared instance and, 30 seconds later, broadcasts
 * StatisticsTimerReceiver.ACTION_ALARM. That receiver reads the callback back through getInstance
 * whenever its daily alarm comes due.
 */
package com.elvaza.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.Set;

public class AnalyticsReporter implements EventTracker {

    private static AnalyticsReporter   instance;
    private        Context             context;
    private        StatisticsTimerReceiver.AlarmCallback callback;

    /**
     * The delayed broadcast is posted to the main looper, so it fires 30,000 ms after this call if
     * the process is still alive; the receiver then arms AlarmManager for every later run.
     */
    public static void startAlarm(final Context context, StatisticsTimerReceiver.AlarmCallback callback) {
        AnalyticsReporter.getInstance(context).setCallback(callback);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent(StatisticsTimerReceiver.ACTION_ALARM));
            }
        }, 30 * 1000);
    }

    /**
     * Creates the instance lazily on the first call, keeping the context given then; contexts
     * passed on later calls are ignored.
     */
    public static AnalyticsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsReporter(context);
        }
        return instance;
    }

    public AnalyticsReporter(Context context) {
        this.context = context;

    }

    @Override
    public void logEventWithParams(String event, Map<String, String> params) {
        // An event with no parameters or a null name is dropped here and reaches neither backend;
        // use logEvent for events without parameters.
        if (params == null || params.size() == 0) {
            return;
        }
        if (null == event) {
            return;
        }
        Bundle              eventValue   = new Bundle();
        Set<String> entrySet = params.keySet();
        for (String key : entrySet  ) {
            eventValue.putString(key, params.get(key));
        }
        MobclickAgent.a(context, event, params);
        FirebaseAnalytics.getInstance(context).logEvent(event, eventValue);
    }

    @Override
    public void logEvent(String event) {
        MobclickAgent.c(context, event);
        Bundle eventValue = new Bundle();
        // Firebase gets a one-entry Bundle whose key and value are both the event name, so "open"
        // becomes {open=open}.
        eventValue.putString(event, event);
        FirebaseAnalytics.getInstance(context).logEvent(event, eventValue);
    }

    public void setCallback(StatisticsTimerReceiver.AlarmCallback callback) {
        this.callback = callback;
    }

    public StatisticsTimerReceiver.AlarmCallback getCallback() {
        return callback;
    }
}
