/*
 * Receives the alarm callback that ReportManager.init registers through
 * AnalyticsReporter.startAlarm. On each alarm it logs one ACCOUNT_INFO event whose parameters are
 * a value from FirebaseInstanceId and the state's count.
 */
package com.ralsadex.analytics;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.elvaza.statistics.AnalyticsReporter;
import com.elvaza.statistics.StatisticsTimerReceiver;

import java.util.HashMap;

/**
 * 报告回调监听
 *
 */
public class ReportTimerListener implements StatisticsTimerReceiver.AlarmCallback {
    /**
     * Kept for the listener's lifetime and passed to AnalyticsReporter.getInstance on every alarm.
     */
    private Context context;

    public ReportTimerListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAlarm(StatisticsTimerReceiver.AlarmState state) {
        reportAccountInfo(state);
    }

    private void reportAccountInfo(StatisticsTimerReceiver.AlarmState state) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(LauncherEvents.ACCOUNT_ID, FirebaseInstanceId.a().c());
        // The count is sent as decimal text, e.g. 7 becomes "7".
        params.put(LauncherEvents.ACCOUNT_USE_DAY, String.valueOf(state.count));
        AnalyticsReporter.getInstance(context).logEventWithParams(LauncherEvents.ACCOUNT_INFO, params);
    }

}
