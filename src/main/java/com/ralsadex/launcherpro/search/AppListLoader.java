package com.ralsadex.launcherpro.search;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.data.PreferenceStore;
import com.ralsadex.launcherpro.data.info.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The recently launched apps of the drawer's search (the recent row): package names in launch
 * order, newest first, kept in the preferences.
 */
public class AppListLoader {

    static final String KEY_RECENT = "drawer_recent_apps";
    static final int MAX_RECENT = 16;

    private final Context context;

    public AppListLoader(Context context) {
        this.context = context;
    }

    /** The recent packages, newest first. */
    public List<String> loadRecentPackages() {
        String value = PreferenceStore.getInstance(context).getString(KEY_RECENT, "");
        List<String> packages = new ArrayList<String>();
        if (!TextUtils.isEmpty(value)) {
            packages.addAll(Arrays.asList(value.split(";")));
        }
        packages.remove("");
        return packages;
    }

    private void save(List<String> packages) {
        PreferenceStore.getInstance(context).putString(KEY_RECENT, TextUtils.join(";", packages));
    }

    /** The recent apps still installed and not hidden, newest first. */
    public List<AppInfo> loadAppInfos() {
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (String packageName : loadRecentPackages()) {
            List<AppInfo> found = AppManager.getInstance().getAppsByPackage(packageName);
            if (found != null && !found.isEmpty() && !found.get(0).isHidden()) {
                apps.add(found.get(0));
            }
        }
        return apps;
    }

    /** The app of packageName was launched from the search: it becomes the newest. */
    public void recordClick(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        List<String> packages = loadRecentPackages();
        packages.remove(packageName);
        packages.add(0, packageName);
        while (packages.size() > MAX_RECENT) {
            packages.remove(packages.size() - 1);
        }
        save(packages);
    }

    /** Takes the recent app at position (in {@link #loadAppInfos()} order) out of the list. */
    public void removeRecent(int position) {
        List<AppInfo> shown = loadAppInfos();
        if (position < 0 || position >= shown.size()) {
            return;
        }
        List<String> packages = loadRecentPackages();
        packages.remove(shown.get(position).getPackageName());
        save(packages);
    }
}
