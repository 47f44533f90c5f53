/*
 * Fills the launcher database when an instance is created. The writable database is opened on the
 * calling thread, and that handle is passed to a ThreadUtil worker. The worker imports the desktop
 * of a known vendor launcher or, failing that, loads the default favorites. Meanwhile a task
 * posted through ThreadUtil keeps checking whether the launcher activity has loaded, then notifies
 * observers of LauncherProvider.DATABASE_RESET_URI. That check looks only at the activity, not at
 * whether the worker has finished.
 */
package com.ralsadex.launcherpro.app.recommend;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;
import android.util.Log;

import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.LauncherApplication;
import com.ralsadex.launcherpro.LauncherProvider;
import com.ralsadex.launcherpro.common.appmanager.FavoritesLoader;
import com.ralsadex.launcherpro.common.appmanager.ThreadUtil;
import com.ralsadex.launcherpro.common.appmanager.WorkspaceDbBuilder;
import com.ralsadex.launcherpro.common.util.AppUtils;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.db.DatabaseHelper;
import com.ralsadex.launcherpro.helper.BackupChecker;
import com.ralsadex.settings.SettingUtil;

import java.util.List;

/**
 * LauncherDbInitializer initializes database in background
 */
public class LauncherDbInitializer {
    private Context context;

    public LauncherDbInitializer(Context context) {
        this.context = context;

        // All work starts here, so constructing the object is enough to trigger the background
        // fill and the pending notification.
        initialize();
    }

    private void initialize() {
        // First, create new SQLiteOpenHelper
        DatabaseHelper helper = new DatabaseHelper(context);

        // Run heavy task in background(Worker Thread)
        final SQLiteDatabase db = helper.getWritableDatabase();
        // The same SQLiteDatabase handle is used by the worker thread after this method returns.
        runInBackground(db);

        // Notify CursorLoader data is changed
        notifyChangeWhenReady();
    }

    private void runInBackground(final SQLiteDatabase db) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Runs the worker a little above normal priority so the first desktop is ready
                // sooner.
                Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);

                // An empty string here means no known vendor launcher is installed and selects the
                // default favorites path.
                String launcherPackage = findDefaultLauncherPackage();

                ComponentName defLauncher = SettingUtil.getDefLauncher(context);
                // The system default launcher is read on every run but stored under
                // "launcher_default" only when BackupChecker.check returns true.
                if (BackupChecker.check(context)) {
                    PreferenceStore
                            .getInstance(context)
                            .putString("launcher_default", defLauncher.getPackageName());
                }

                updateLauncherDatabase(db, launcherPackage);
            }
        });

    }

    /**
     * The desktop of the phone maker's launcher, when one is installed and can be read, else the
     * default favorites. The installed apps are listed first, since both place them; the desktop is
     * inserted before the apps, both into the same database handle.
     */
    private void updateLauncherDatabase(SQLiteDatabase db, String launcherPackage) {
        if (!launcherPackage.isEmpty()) {
            try {
                WorkspaceDbBuilder builder = new WorkspaceDbBuilder(context);
                builder.loadInstalledApps();
                builder.importFavorites(launcherPackage);
                builder.buildWorkspace();
                builder.saveWorkspace(db);
                builder.saveAppInfos(db);
                return;
            } catch (RuntimeException e) {
                Log.w("LauncherDbInitializer", "import from " + launcherPackage + " failed", e);
            }
        }
        FavoritesLoader favoritesLoader = new FavoritesLoader(context);
        favoritesLoader.loadAppInfos();
        favoritesLoader.loadDefaultFavorites();
        favoritesLoader.saveAll(db);
        favoritesLoader.saveAppInfos(db);
    }

    private String findDefaultLauncherPackage() {
        // returns the first of the known vendor launcher packages found in the package list
        final String tctLauncher3 = "com.tct.launcher";
        final String jrdLauncher3 = "com.jrdcom.launcher";

        List<String> packageNames = AppUtils.getPackageNames(context);
        // Array order sets priority: "com.tct.launcher" wins over "com.jrdcom.launcher" when both
        // are installed, whatever their order in the package list.
        String[] defaultLauncher = new String[]{tctLauncher3, jrdLauncher3};
        String defaultPackage = "";
        for (int i = 0; i < defaultLauncher.length; i++) {
            for (String packageName : packageNames) {
                if (defaultLauncher[i].equals(packageName)) {
                    return packageName;
                }
            }
        }

        return defaultPackage;
    }

    private void notifyChangeWhenReady() {
        // The first check runs as soon as the posted task is handled; after that it retries every
        // 200 ms with no retry limit until the activity reports loaded.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                if (isLauncherReady()) {
                    context.getContentResolver().notifyChange(LauncherProvider.DATABASE_RESET_URI, null);
                } else {
                    // Re-post if not ready
                    ThreadUtil.postDelayed(this, 200L);
                }
            }
        });
    }

    /**
     * Check if Launcher activity has loaded
     */
    private boolean isLauncherReady() {
        // Counts as not ready while either the application instance or its launcher activity is
        // still null.
        boolean isReady = false;
        LauncherApplication launcherApplication = LauncherApplication.getInstance();
        if (launcherApplication != null) {
            LauncherActivity launcherActivity = launcherApplication.getLauncherActivity();
            if (launcherActivity != null) {
                isReady = launcherActivity.isLoaded();
            }
        }
        return isReady;
    }
}
