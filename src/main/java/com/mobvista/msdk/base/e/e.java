package com.mobvista.msdk.base.e;

import com.mobvista.msdk.base.log.Logger;

/**
 * Short log calls of the obfuscated classes: c logs at debug level, e at error level, both through
 * Logger.
 */
public final class e {

    private e() {
    }

    public static void c(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
