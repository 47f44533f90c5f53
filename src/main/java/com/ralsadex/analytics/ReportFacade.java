package com.ralsadex.analytics;

import android.content.Context;

import com.elvaza.statistics.AnalyticsReporter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * facade of the reporting service, which decouples from the specific reporting implementation.
 */
public final class ReportFacade {

    /**
     * This does nothing, so no SDK setup happens through this class.
     */
    public static void initialize() {

    }

    /**
     * Session and page calls go to MobclickAgent, while counted events go to AnalyticsReporter.
     * These are two separate backends.
     */
    public static void onResume(Context context) {
        MobclickAgent.b(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.a(context);
    }

    public static void onPageStart(String className) {
        MobclickAgent.a(className);
    }

    public static void onPageEnd(String className) {
        MobclickAgent.b(className);
    }

    /**
     * 统计一个计数事件
     * @param context 安卓上下文对象
     * @param key 事件ID
     */
    public static void reportEvent(Context context, String key) {
        // The context is passed on every call to obtain the reporter.
        AnalyticsReporter.getInstance(context).logEvent(key);
    }

    /**
     * 统计一个计数事件
     * @param context 安卓上下文对象
     * @param key 事件ID
     * @param map 键值对参数
     */
    public static void reportEventWithParams(Context context, String key, HashMap<String, String> map) {
        AnalyticsReporter.getInstance(context).logEventWithParams(key, map);
    }
}
