// Stand-in for Umeng analytics (MobclickAgent, under the obfuscated names its callers use), which no
// registry serves: it sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /** onPause */
    public static void a(Context context) {
    }

    /** onResume */
    public static void b(Context context) {
    }

    /** onPageStart */
    public static void a(String page) {
    }

    /** onPageEnd */
    public static void b(String page) {
    }

    /** onEvent with values */
    public static void a(Context context, String eventId, Map<String, String> values) {
    }

    /** onEvent */
    public static void c(Context context, String eventId) {
    }

    /** setDebugMode */
    public static void f(boolean debug) {
    }
}
