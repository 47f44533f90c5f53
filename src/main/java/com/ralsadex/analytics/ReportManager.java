/*
 * Routes analytics events from callers to ReportFacade through one lazily created singleton. The
 * context shared by every method is the static appContext, which init sets, so init must run
 * before any report. reportEvent needs a key and a non-empty map, while onEvent sends a key alone.
 */
package com.ralsadex.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elvaza.statistics.AnalyticsReporter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 统计上报的管理类
 *
 */
public class ReportManager {
    /**
     * Static, so every call goes through the context stored by the latest init call.
     */
    private static Context appContext;
    /**
     * True by default; it gates reportEvent only, as onEvent and reportKeyValue send regardless.
     */
    protected static boolean enabled = true;

    private ReportManager() {
    }

    private static class InstanceHolder {
        private static ReportManager instance = new ReportManager();
    }

    public static ReportManager getInstance() {
        return InstanceHolder.instance;
    }

    public void reportEvent(String key, HashMap<String, String> map) {
        Log.d("ReportDebug", "SearchReportManager hs: onEvent: key=" + key);
        MobclickAgent.f(false);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Log.d("ReportDebug", "key=" + entry.getKey() + " value=" + entry.getValue());
            }
        }
        if (enabled) {
            // A null key, a null map or an empty map drops the event silently; use onEvent for
            // events without parameters.
            if (map == null || map.size() == 0 || key == null) {
                return;
            } else {
                Set<String> keys = map.keySet();
                for (String k : keys) {
                    // The caller's map is edited in place. Replacing the value of an existing key
                    // is not a structural change, so doing it while iterating keySet is allowed.
                    // Concatenating with "" turns a null value into the text "null", so only empty
                    // strings are rewritten.
                    if (TextUtils.isEmpty("" + map.get(k))) {
                        map.put(k, "null");
                    }
                }
                ReportFacade.reportEventWithParams(appContext, key, map);
            }
        }
    }

    public void onEvent(String key) {
        if (key != null) {
            ReportFacade.reportEvent(appContext, key);
        }
    }

    /**
     * The key is used both as the event name and as the single parameter name, e.g. ("k", "")
     * sends event "k" with {"k": "null"}.
     */
    public void reportKeyValue(String key, String value) {
        if (key != null) {
            HashMap<String, String> map = new HashMap<>();
            if (TextUtils.isEmpty(value)) {
                map.put(key, "null");
            } else {
                map.put(key, value);
            }
            ReportFacade.reportEventWithParams(appContext, key, map);
        }
    }

    public void onResume() {
        ReportFacade.onResume(appContext);
    }

    public void onPause() {
        ReportFacade.onPause(appContext);
    }

    private boolean isDebugBuild() {
        if ("release".equalsIgnoreCase("debug")) {
            return true;
        } else {
            return false;
        }
    }

    public void init(Context context) {
        appContext = context;
        // Registers a ReportTimerListener for alarms, which sends the account-info event.
        AnalyticsReporter.startAlarm(context, new ReportTimerListener(context));
        if (isDebugBuild()) {
            MobclickAgent.f(true);
        }
    }

}
