/*
 * Sets up the process-wide pieces at startup: the instance field, the settings module with a
 * gesture listener, the report manager that the search module's and the game box's trackers both
 * forward to, the theme engine handed to ThemeStoreHelper, a receiver for package broadcasts and
 * the daily weather schedule. The live LauncherActivity is stored through setLauncherActivity and
 * used by the theme callback to redraw icons. PackageReceiver turns package broadcasts into
 * AppManager calls, clearing cached icons first when a package was installed over or changed.
 */
package com.ralsadex.launcherpro;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.master.gamebox.view.spinnerloading.analytics.AnalyticsListener;
import com.master.gamebox.view.spinnerloading.analytics.AnalyticsManager;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.hawk.ts.sdk.LauncherTheme;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.analytics.EventTracker;
import com.ralsadex.tw.core.base.TWEnvHelp;

import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.appmanager.IconCache;
import com.ralsadex.launcherpro.common.util.VersionDisplay;
import com.ralsadex.launcherpro.data.info.AppInfo;
import com.ralsadex.launcherpro.notification.WeatherNotificationManager;
import com.ralsadex.settings.ILauncherSettings;
import com.ralsadex.settings.LauncherSetting;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The launcher's application: reachable from everywhere, it starts the settings, knows the live
 * launcher activity and keeps the app list in step with installs, updates and removals of
 * packages.
 */
public class LauncherApplication extends Application {
    /**
     * Set first in onCreate, so getInstance returns null only before the application has been
     * created.
     */
    private static LauncherApplication sInstance;
    /**
     * Null until setLauncherActivity is called, then whatever was last set; the theme callback
     * checks it for null.
     */
    private LauncherActivity launcherActivity;

    public static LauncherApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        LauncherSetting.init(this, new VersionDisplay(this), new ILauncherSettings.IGestureClickListener() {
            @Override
            public void gestureOnClick() {
                // Started from the application context, which has no task of its own, so
                // FLAG_ACTIVITY_NEW_TASK is required; the activity is named by a class name
                // string.
                startActivity(new Intent().setClassName(LauncherApplication.this,
                        "com.ralsadex.launcherpro.gesture.activity.GestureListActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Initialized before the two trackers below start forwarding events to it.
        ReportManager.getInstance().init(this);
        // The search module's events go to the launcher's analytics.
        Analytics.getInstance().setTracker(new EventTracker() {
            @Override
            public void trackEvent(String event, HashMap<String, String> map) {
                ReportManager.getInstance().reportEvent(event, map);
            }

            @Override
            public void trackEvent(String event) {
                ReportManager.getInstance().onEvent(event);
            }
        });
        // The game box's events go there too.
        AnalyticsManager.getInstance().setListener(new AnalyticsListener() {
            @Override
            public void onEventWithParams(String eventName, HashMap<String, String> params) {
                ReportManager.getInstance().reportEvent(eventName, params);
            }

            @Override
            public void onEvent(String eventName) {
                ReportManager.getInstance().onEvent(eventName);
            }
        });
        TWEnvHelp.initEnv(this);
        // The theme comes from createTheme below, whose callback uses launcherActivity and the
        // wallpaper helper.
        ThemeStoreHelper.initialize(createTheme());
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a "package:" data uri; without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        registerReceiver(new PackageReceiver(), filter);
        WeatherNotificationManager.getInstance().scheduleDailyWeather();
    }

    /**
     * The theme engine behind ThemeStoreHelper. It reports 3 for a wallpaper switch request, whose
     * result goes back through setIconStyle (0 set, 1 failed); 1 (theme applied) and 2 (colour
     * change) clear the icon cache and redraw the desktop's icons.
     */
    private LauncherTheme createTheme() {
        // A one-element array lets the callback reach the theme it is passed to, since a variable
        // cannot be used in its own initializer; theme[0] is assigned once the constructor
        // returns.
        final LauncherTheme[] theme = new LauncherTheme[1];
        theme[0] = new LauncherTheme(this, this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 3) {
                    InputStream in = theme[0].openPreviewStream();
                    try {
                        // 1 is sent back when there is no preview stream or setWallpaper returns
                        // false; the stream is closed in finally either way, and a failing close
                        // is ignored.
                        theme[0].setIconStyle(in != null && WallpaperUtils.setWallpaper(LauncherApplication.this, in, null) ? 0 : 1);
                    } finally {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                } else {
                    // Every message code other than 3 takes this branch, not just 1 and 2.
                    IconCache.getInstance().clear();
                    // With no activity set, only the cache is cleared.
                    if (launcherActivity != null) {
                        launcherActivity.refreshWorkspace();
                    }
                }
                // Returns true so the message counts as handled.
                return true;
            }
        });
        return theme[0];
    }

    public LauncherActivity getLauncherActivity() {
        return launcherActivity;
    }

    /**
     * Returns the same field as getLauncherActivity.
     */
    public LauncherActivity getLauncherActivityFirstScreenTwo() {
        return launcherActivity;
    }

    public void setLauncherActivity(LauncherActivity activity) {
        launcherActivity = activity;
    }

    /**
     * A new package adds its apps, a changed or updated one is synced, a removed one takes its
     * apps out; an update (removed then added with EXTRA_REPLACING) is one sync, which renews the
     * package's icons.
     */
    static class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without data there is no package name to act on.
            if (intent.getData() == null) {
                return;
            }
            // For "package:<name>" the scheme-specific part is the package name.
            List<String> packages = Collections.singletonList(intent.getData().getSchemeSpecificPart());
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            AppManager apps = AppManager.getInstance();
            String action = intent.getAction();
            // Trace of an update: REMOVED with EXTRA_REPLACING true matches no branch, then ADDED
            // with it true fails this test and takes the next branch.
            if (Intent.ACTION_PACKAGE_ADDED.equals(action) && !replacing) {
                apps.addAppsByPackageName(context, packages);
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                // Installed over or changed: the package's cached icons are loaded again.
                for (AppInfo app : apps.getAppInfos()) {
                    if (packages.contains(app.getPackageName())) {
                        // The package's components are dropped from the icon cache before the
                        // sync, so their icons are loaded anew.
                        IconCache.getInstance().removeIcon(app.getComponentName());
                    }
                }
                apps.syncAppsByPkgName(context, packages);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action) && !replacing) {
                apps.removeAppsByPkgName(context, packages);
            }
        }
    }
}
