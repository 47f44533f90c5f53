/*
 * Gates calls to the StatService library behind two switches: init turns tracking on, and an
 * optional diagnostics check decides whether activity resumes are reported. The init overloads all
 * funnel into the six-argument form, which stores the flags in static fields and starts the
 * service. onResume and onPause keep a count of active resumes, and page and event tracking run
 * only while that count is above zero. onPushEvent does not use the count but repeats the
 * diagnostics check instead.
 */
package com.ralsadex.tw.core.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

public final class StatisticsApi implements NoNeedProguard {
    private static final String TAG = "Statistics";
    /**
     * Set to true only by init with useTx; nothing here sets it back to false.
     */
    private static boolean sUseTX = false;
    private static boolean sCheckDiagnostics;
    /**
     * Counts resumes that passed the gate minus matching pauses, and never drops below zero.
     */
    private static int sTXResumeCount;

    /**
     * Context whose files directory holds the open and close override files.
     */
    private static Context sLContext;

    public static void init(Context context, boolean useTx) {
        init(context, useTx, false);
    }

    public static void init(Context context, boolean useTx,
            boolean checkDiagnostics) {
        init(context, useTx, checkDiagnostics, null);
    }

    public static void init(Context context, boolean useTx,
            boolean checkDiagnostics, String channel) {
        // Without a separate lContext, the main context also serves as the place to look for the
        // override files.
        init(context, useTx, checkDiagnostics, channel, context);
    }

    public static void init(Context context, boolean useTx,
            boolean checkDiagnostics, String channel, Context lContext) {
        init(context, useTx, checkDiagnostics, channel, null, lContext);
    }

    public static void init(Context context, boolean useTx,
            boolean checkDiagnostics, String channel, String version, Context lContext) {
        sLContext = lContext;
        sCheckDiagnostics = checkDiagnostics;
        if (useTx) {
            sUseTX = true;
            initStatService(context, channel, version);
        }
    }

    private static void initStatService(Context context, String channel) {
        initStatService(context, channel, null);
    }

    private static void initStatService(Context context, String channel, String version) {
        StatConfig.setStatSendStrategy(StatReportStrategy.INSTANT);
        StatConfig.setDebugEnable(BuildConfig.DEBUG);
        // A null channel is reported as "default", and the version is set only when one is given.
        StatConfig.setInstallChannel(channel == null ? "default" : channel);
        if (version != null){
            StatConfig.setAppVersion(version);
        }
        StatService.setContext(context);
        StatConfig.setAutoExceptionCaught(true);
        try {
            // A startup failure is only logged and sUseTX stays true, so later calls still reach
            // StatService.
            StatService.startStatService(context, null, "2.3.0");
        } catch (MtaSDkException e) {
            android.util.Log.w(TAG, "initTX: ", e);
        }
    }

    public static void init(Context context) {
        init(context, true, false);
    }

    /**
     * An "open" file forces true, otherwise a "close" file forces false; with neither file, or
     * with no lContext, the global setting decides.
     */
    private static boolean isDiagnosticsAllowed(Context context, Context lContext) {
        if (lContext != null) {
            File openFlag = new File(lContext.getFilesDir(), "open");
            File closeFlag = new File(lContext.getFilesDir(), "close");
            boolean openFileExists = openFlag.exists();
            boolean closeFileExists = closeFlag.exists();
            Log.d("StatisticsApi", "openFileExists = " + openFileExists + ",closeFileExists = " + closeFileExists);

            if (openFileExists) {
                return true;
            } else if (closeFileExists) {
                return false;
            } else {
                boolean diagnostics = checkDiagnosticsSetting(context);
                Log.d("StatisticsApi", "diagnostics = " + diagnostics);
                return diagnostics;
            }
        } else {
            boolean diagnostics = checkDiagnosticsSetting(context);
            Log.d("StatisticsApi", "diagnostics = " + diagnostics);
            return diagnostics;
        }
    }

    private static boolean checkDiagnosticsSetting(Context context) {
        // Below API 17 this is false. From API 17 on, any stored value except -1, including 0,
        // counts as allowed.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Settings.Global.getInt(context.getContentResolver(),
                        "def.diagnostic.on", -1) != -1;
    }

    public static void onResume(Context context) {
        if (sUseTX) {
            boolean enabled = true;
            // The empty branch means a resume is enabled unless no resume is active and the
            // diagnostics check is on and fails. Once one resume is counted, later ones skip the
            // file and setting checks.
            if (sTXResumeCount > 0
                    || (!sCheckDiagnostics || isDiagnosticsAllowed(context, sLContext))) {
            } else
                enabled = false;
            if (enabled) {
                StatService.onResume(context);
                ++sTXResumeCount;
            }
        }
    }

    public static void onPause(Context context) {
        if (sUseTX) {
            // Only pauses that match a counted resume reach StatService.
            if (sTXResumeCount > 0) {
                StatService.onPause(context);
                --sTXResumeCount;
            }
        }
    }

    public static void onPageStart(Context context, String name) {
        if (sUseTX) {
            if (sTXResumeCount > 0)
                StatService.trackBeginPage(context, name);
        }
    }

    public static void onPageEnd(Context context, String name) {
        if (sUseTX) {
            if (sTXResumeCount > 0)
                StatService.trackEndPage(context, name);
        }
    }

    public static void onEvent(Context context, String eventId) {
        if (sUseTX) {
            if (sTXResumeCount > 0)
                StatService.trackCustomEvent(context, eventId, null);
        }
    }

    public static void onEvent(Context context, String eventId,
            HashMap<String, String> datas) {
        if (sUseTX) {
            if (sTXResumeCount > 0) {
                Properties prop = new Properties();
                // datas must be non-null with no null keys or values, since Properties is a
                // Hashtable and putAll rejects nulls.
                prop.putAll(datas);
                StatService.trackCustomKVEvent(context, eventId, prop);
            }
        }
    }

    public static void onPushEvent(Context context, String eventId, HashMap<String, String> datas) {
        if (sUseTX) {
            // Unlike onEvent, this needs no active resume. When checks are on, it re-reads the
            // override files and the setting on every call.
            if (sCheckDiagnostics && !isDiagnosticsAllowed(context, sLContext))
                return;
            Properties prop = new Properties();
            prop.putAll(datas);
            StatService.trackCustomKVEvent(context, eventId, prop);
        }
    }
}
