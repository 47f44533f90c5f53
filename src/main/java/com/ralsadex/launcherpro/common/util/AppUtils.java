/*
 * Wraps PackageManager queries and starts for installed apps. The launcher-activity query feeds
 * createAppInfo, which builds an AppInfo for each activity; getAllAppInfos runs that over every
 * installed launcher activity. Every launch, settings, store and uninstall action goes through the
 * private start helper, which logs an activity that cannot be found instead of throwing.
 */
package com.ralsadex.launcherpro.common.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.ralsadex.launcherpro.data.info.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Package queries and launches of installed apps.
 */
public class AppUtils {
    private static final String TAG = "AppUtils";

    /** The launcher activities of every installed package. */
    public static List<ResolveInfo> queryLauncherActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        // A null result is turned into an empty list, so callers can always iterate over it.
        return infos != null ? infos : new ArrayList<ResolveInfo>();
    }

    /** The launcher activities of one package. */
    public static List<ResolveInfo> queryActivitiesByPackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    public static Intent createLaunchIntent(ComponentName componentName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentName);
        // NEW_TASK allows starting from a context that is not an activity; RESET_TASK_IF_NEEDED
        // brings an app's existing task back to its root when it is launched again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /** A new installed app entry of a launcher activity, with a new id. */
    public static AppInfo createAppInfo(Context context, ResolveInfo info) {
        // Returns null for an entry without activity info, and getAllAppInfos drops these.
        if (info == null || info.activityInfo == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        ComponentName cn = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        // Each call takes a fresh id from IconLoader's stored counter, which advances for good
        // even if the result is discarded.
        AppInfo appInfo = new AppInfo(IconLoader.nextId(context), cn);
        CharSequence label = info.loadLabel(pm);
        // Falls back to the activity class name when the package gives no label.
        appInfo.setTitle(label != null ? label.toString() : cn.getClassName());
        appInfo.setIntent(createLaunchIntent(cn));
        appInfo.setResolveInfo(info);
        appInfo.setType(1);
        appInfo.setContext(context);
        ApplicationInfo ai = info.activityInfo.applicationInfo;
        // Counts as a system app only when the application info exists and has FLAG_SYSTEM set.
        appInfo.setSystem(ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        try {
            PackageInfo pi = pm.getPackageInfo(cn.getPackageName(), 0);
            appInfo.setVersion(Integer.toString(pi.versionCode));
            appInfo.setInstallTime(pi.firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that cannot be found (for example, one removed meanwhile) keeps the entry
            // but leaves its version and install time unset.
            Log.w(TAG, "createAppInfo: " + cn.getPackageName() + " not found");
        }
        return appInfo;
    }

    public static List<AppInfo> getAllAppInfos(Context context) {
        List<AppInfo> result = new ArrayList<AppInfo>();
        for (ResolveInfo info : queryLauncherActivities(context)) {
            AppInfo appInfo = createAppInfo(context, info);
            if (appInfo != null) {
                result.add(appInfo);
            }
        }
        return result;
    }

    public static List<String> getPackageNames(Context context) {
        List<String> result = new ArrayList<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            result.add(info.packageName);
        }
        return result;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void start(Context context, Intent intent) {
        // Every start gets NEW_TASK, since the context may be a service or the application rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "start: " + intent, e);
        }
    }

    public static void launchApp(Context context, String packageName) {
        // Does nothing when the package has no launchable activity or is not installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            start(context, intent);
        }
    }

    public static void openAppInfo(Context context, String packageName) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)));
    }

    /** Opens the store page of a package that is no longer installed. */
    public static void openUninstalledApp(Context context, String packageName) {
        // Builds a market scheme link to the package's store page; without an app that handles it,
        // start only logs.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    public static void uninstallApp(Context context, String packageName) {
        start(context, new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null)));
    }
}
