/*
 * Contract for saving launched app components and reading back the stored list of recent ones.
 */
package com.ralsadex.launcherpro.search.recent;

import android.content.ComponentName;

import java.util.List;

public interface RecentAppStore {

    void saveRecentApp(ComponentName componentName);

    List<ComponentName> getRecentApps();
}
