/*
 * Turns taps and dismissals from the launcher's notifications into actions. The pending intents
 * built by WeatherNotificationManager carry "NotifyId" and "NotifyAction" extras. onReceive reads
 * them, sends taps to activity launches and weather dismissals to analytics, then cancels the
 * weather notification and collapses the status bar panel. The notificationManager field is only
 * set inside onReceive, so cancelNotification works only after that assignment has run.
 */
package com.ralsadex.launcherpro.notification;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ralsadex.analytics.ReportManager;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.util.DeviceConfig;
import com.ralsadex.launcherpro.weatherWidget.activity.WeatherCityActivity;

import java.lang.reflect.Method;
import java.util.List;

public class HiNotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFY = "action_notify";
    public static final String ACTION_CANCEL = "action_cancel";
    /**
     * Assigned on every onReceive call and read by cancelNotification; it stays null until the
     * first broadcast arrives.
     */
    public NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("jane.roe", "onReceive: ---" + intent.getAction());
        // A missing id defaults to 0, which matches neither constant, so a tap with no id takes
        // the default branch and opens LauncherActivity.
        int notifyId = intent.getIntExtra("NotifyId", 0);
        String action = intent.getStringExtra("NotifyAction");
        if (ACTION_NOTIFY.equals(action)) {
            dispatchNotifyAction(context, notifyId);
        } else if (ACTION_CANCEL.equals(action)) {
            handleCancel(notifyId);
        }
        // Must be assigned before the cancel below, because cancelNotification uses this field
        // rather than looking up the service itself.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The weather notification is cancelled whatever the action was, so a tap on it removes it
        // as well as a dismissal.
        if (notifyId == NotificationConstants.WEATHER_NOTIFY_ID) {
            cancelNotification(notifyId);
        }
        // Collapses the panel so the activity just started is not hidden behind the expanded
        // shade.
        collapseStatusBar(context);
    }

    /**
     * 处理点击到情况
     */
    private void dispatchNotifyAction(Context context, int notifyId) {
        String packageName = context.getPackageName();
        // A running process gets the activity for the tapped notification. Otherwise the app is
        // started through its launcher entry, and notifyId is ignored.
        if (isAppAlive(context, packageName)) {
            Intent launcherIntent = new Intent(context, LauncherActivity.class);
            switch (notifyId) {
                case NotificationConstants.WEATHER_NOTIFY_ID:
                    Intent weatherIntent = new Intent(context, WeatherCityActivity.class);
                    // NEW_TASK is needed because the start comes from a receiver context, which
                    // has no activity task to join.
                    weatherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(context, weatherIntent);
                    ReportManager.getInstance().onEvent("launcher_notification_weather_click");
                    break;
                case NotificationConstants.SEARCH_NOTIFY_ID:
                    // With DeviceConfig.useClearTaskFlag, CLEAR_TASK wipes the existing task, so
                    // LauncherActivity starts as the only activity in a fresh task.
                    if (DeviceConfig.useClearTaskFlag) {
                        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Marks the launch as coming from the search notification; the key and the
                    // value are the same string.
                    launcherIntent.putExtra("search_notification_click", "search_notification_click");
                    startActivitySafely(context, launcherIntent);
                    break;
                default:
                    launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(context, launcherIntent);
                    break;
            }
        } else {
            // 应用未启动，就启动应用
            PackageManager packageManager = context.getPackageManager();
            Intent appIntent = packageManager.getLaunchIntentForPackage(packageName);
            // NEW_TASK with RESET_TASK_IF_NEEDED starts the app the way a home-screen icon tap
            // does, bringing its task forward in its root state.
            appIntent.setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(appIntent);
        }
    }


    /**
     * Any exception from the start, such as a missing activity, is printed and swallowed, so a tap
     * never crashes the receiver.
     */
    public void startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理cancel情况，只处理天气
     */
    private void handleCancel(int notifyId) {
        // Only weather dismissals are reported; other ids are just logged.
        Log.i("jane.roe", "actionCancel: " + notifyId);
        if (NotificationConstants.WEATHER_NOTIFY_ID == notifyId) {
            ReportManager.getInstance().onEvent("launcher_notification_weather_cancel");
        }
    }

    /**
     * 判断应用是否启动
     */
    public boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList;

        // The list is compared by process name. Only a process whose name equals the package name
        // (the default process) counts as alive; a null list counts as not running.
        processList = activityManager.getRunningAppProcesses();

        if (processList == null) {
            return false;
        }

        for (int i = 0; i < processList.size(); i++) {
            if (processList.get(i).processName.equals(packageName)) {
                Log.i("NotificationLaunch", String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }
        Log.i("NotificationLaunch", String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }

    /**
     * 收起通知栏
     */
    public void collapseStatusBar(Context context) {
        try {
            // Reaches the hidden "statusbar" service through reflection. The method is named
            // collapse up to SDK 16 and collapsePanels later. Any failure, such as a missing
            // method or a denied call, is printed and ignored.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification(int id) {
        notificationManager.cancel(id);
    }
}
