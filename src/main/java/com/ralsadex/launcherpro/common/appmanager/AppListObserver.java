/*
 * A single shared observer that, on any change from the app manager other than a reset, asks the
 * current launcher activity to rebuild its searchable app list. Changes from any other subject are
 * ignored, and so is any change that arrives while no launcher activity is available.
 */
package com.ralsadex.launcherpro.common.appmanager;

import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.common.container.DataObserver;
import com.ralsadex.launcherpro.common.container.DataSubject;
import com.ralsadex.launcherpro.common.enums.DataChangeEvent;

import java.util.List;

/**
 * Keeps the launcher's search list of apps in step with the app list.
 */
public class AppListObserver implements DataObserver {
    private static AppListObserver sInstance;

    public static synchronized AppListObserver getInstance() {
        if (sInstance == null) {
            sInstance = new AppListObserver();
        }
        return sInstance;
    }

    @Override
    public void onDataChanged(DataSubject dataSubject, DataChangeEvent event, List<? extends Object> items) {
        if (dataSubject instanceof AppManager && event != DataChangeEvent.RESET) {
            // Looked up on each event instead of being stored, and may be null when no launcher
            // activity is registered.
            LauncherActivity activity = LauncherApplication.getInstance().getLauncherActivity();
            if (activity != null) {
                activity.refreshSearchApps();
            }
        }
    }
}
