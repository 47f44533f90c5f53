package com.ralsadex.launcherpro;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;

/**
 * Reads the remote configuration a while after the launcher resumed, then refreshes the views
 * that show remote settings.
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
        ThreadUtil.postMain(new Runnable() {
            @Override
            public void run() {
                if (!launcher.isFinishing()) {
                    launcher.refreshViewsIfIdle();
                }
            }
        });
    }
}
