package com.ralsadex.launcherpro.common.observer;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.launcherpro.LauncherActivity;

/**
 * Watches the launcher's data: when it changes under the launcher (a reset, the first fill),
 * the launcher refreshes its apps and views.
 */
public class LauncherObserver extends ContentObserver {

    private final LauncherActivity launcher;

    public LauncherObserver(LauncherActivity launcher) {
        super(new Handler(Looper.getMainLooper()));
        this.launcher = launcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (!launcher.isFinishing()) {
            launcher.refreshWorkspace();
        }
    }
}
