// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves: it sends nothing.
package com.tencent.stat;

public class StatConfig {

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setInstallChannel(String channel) {
    }

    public static void setAppVersion(String version) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }
}
