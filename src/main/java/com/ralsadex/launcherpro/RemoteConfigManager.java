/*
 * Starts a remote configuration fetch. When it succeeds, the work moves to the main thread, which
 * refreshes the launcher's views and hands the finished fetch task to the upgrade manager. A
 * failed fetch does nothing. The launcher is checked for finishing both before the fetch and again
 * on the main thread, because it may close while the fetch is in flight.
 */
package com.ralsadex.launcherpro;

import android.content.Context;

import com.evlarix.upgrade.UpgradeManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;

/**
 * Reads the remote configuration a while after the launcher resumed, then refreshes the views
 * that show remote settings and lets the upgrade check see the newest version.
 */
public class RemoteConfigManager {

    private final Context context;
    private final LauncherActivity launcher;

    public RemoteConfigManager(Context context, LauncherActivity launcher) {
        this.context = context;
        this.launcher = launcher;
    }

    public void initRemoteConfig() {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        if (config == null || launcher.isFinishing()) {
            return;
        }
        // Made before the fetch so the success callback can reach it; it later receives the same
        // Task the listener is attached to.
        final UpgradeManager upgradeManager = new UpgradeManager(context, launcher);
        final Task<Void> fetch = config.fetch();
        fetch.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The view refresh and upgrade check do not run on the listener's thread; they are
                // posted to the main thread.
                ThreadUtil.postMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!launcher.isFinishing()) {
                            launcher.refreshViewsIfIdle();
                            upgradeManager.onTaskComplete(fetch);
                        }
                    }
                });
            }
        });
    }
}
