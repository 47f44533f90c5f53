// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves: it sends nothing.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatService {

    public static void setContext(Context context) {
    }

    /**
     * Always gives true in this stub, without checking the key or version, unlike MTA, which can
     * throw MtaSDkException when the service fails to start.
     */
    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        return true;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void trackBeginPage(Context context, String page) {
    }

    public static void trackEndPage(Context context, String page) {
    }

    public static void trackCustomEvent(Context context, String eventId, String[] args) {
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
    }
}
