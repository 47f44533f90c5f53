/*
 * Listens for the ACTION_KILL_PROCESS broadcast and, on each one, kills the background processes
 * of every package that findBackgroundPackages returns, then broadcasts how many battery minutes
 * the kill gained. start registers the receiver once on the singleton's context. release
 * unregisters it and drops the singleton, so a later getInstance builds a fresh one. The gain
 * comes from TimeMonitor.getEnduranceMinutes, asked once with the killed count and once with zero.
 * TimeMonitor also calls findBackgroundPackages for its periodic estimate.
 */
package com.sytadex.go.launcherex.plugin.core.monitor;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sytadex.go.launcherex.plugin.core.env.EnvironmentInit;
import com.sytadex.go.launcherex.powersave.constants.PowerSaveConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers ACTION_KILL_PROCESS: kills the background packages and replies with
 * ACTION_ANSWER_AVAILABLE_TIME {KEY_FROM_KILL_UTIL, KEY_ADD_TIME and KEY_ENDURANCE_TIME in minutes,
 * KEY_KILL_APP_SIZE}.
 */
public class ProcessMonitor {

    /**
     * Created lazily by getInstance and cleared by release, both under the class lock.
     */
    private static ProcessMonitor sInstance;

    private final Context context;
    /**
     * Non-null exactly while registered, so start never registers twice and release never
     * unregisters twice.
     */
    private KillReceiver receiver;

    private ProcessMonitor(Context context) {
        this.context = context;
    }

    public static synchronized ProcessMonitor getInstance() {
        if (sInstance == null) {
            sInstance = new ProcessMonitor(EnvironmentInit.getContext());
        }
        return sInstance;
    }

    public void start() {
        if (receiver == null) {
            receiver = new KillReceiver();
            // No handler is given, so onReceive runs on the main thread of this context.
            context.registerReceiver(receiver, new IntentFilter(PowerSaveConstants.ACTION_KILL_PROCESS));
        }
    }

    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Clearing after unregistering lets a later start register again.
            receiver = null;
        }
        synchronized (ProcessMonitor.class) {
            // The slot is cleared only if it still holds this instance, so releasing an older
            // monitor leaves a newer one in place.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Packages of the processes running behind what the user sees, leaving out this app and the
     * system's own.
     */
    static List<String> findBackgroundPackages(Context context) {
        List<String> packages = new ArrayList<String>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return packages;
        }
        for (RunningAppProcessInfo process : processes) {
            // Importance numbers grow as a process matters less, so values at or below
            // IMPORTANCE_VISIBLE belong to what the user sees and are kept; processes with no
            // package list are skipped.
            if (process.importance <= RunningAppProcessInfo.IMPORTANCE_VISIBLE || process.pkgList == null) {
                continue;
            }
            for (String pkg : process.pkgList) {
                // A process can list several packages, and a package can appear in several
                // processes; the contains check keeps each name once.
                if (!packages.contains(pkg) && !isProtected(context, pkg)) {
                    packages.add(pkg);
                }
            }
        }
        return packages;
    }

    private static boolean isProtected(Context context, String pkg) {
        return pkg.equals(context.getPackageName())
                || pkg.equals(PowerSaveConstants.PACKAGE_ANDROID)
                || pkg.equals(PowerSaveConstants.PACKAGE_SYSTEM)
                || pkg.equals(PowerSaveConstants.PACKAGE_GAPPS)
                || pkg.equals(PowerSaveConstants.PACKAGE_ALARM_CLOCK)
                || pkg.equals(PowerSaveConstants.PACKAGE_PHONE)
                || pkg.startsWith(PowerSaveConstants.PACKAGE_ANDROID_PREFIX);
    }

    private class KillReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            List<String> packages = findBackgroundPackages(context);
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (String pkg : packages) {
                am.killBackgroundProcesses(pkg);
            }
            // Both estimates use the battery level after the kill: before pretends the killed
            // count is still running, after assumes none are. With level 50 and rates of 0.5 and
            // 0.4 per minute, before is 100, after is 125, and KEY_ADD_TIME is 25.
            TimeMonitor timeMonitor = TimeMonitor.getInstance();
            int before = timeMonitor.getEnduranceMinutes(packages.size());
            int after = timeMonitor.getEnduranceMinutes(0);

            Intent answer = new Intent(PowerSaveConstants.ACTION_ANSWER_AVAILABLE_TIME);
            answer.putExtra(PowerSaveConstants.KEY_FROM_KILL_UTIL, true);
            answer.putExtra(PowerSaveConstants.KEY_ADD_TIME, after - before);
            answer.putExtra(PowerSaveConstants.KEY_ENDURANCE_TIME, after);
            // This counts the packages asked to be killed; killBackgroundProcesses reports nothing
            // back.
            answer.putExtra(PowerSaveConstants.KEY_KILL_APP_SIZE, packages.size());
            context.sendBroadcast(answer);
        }
    }
}
