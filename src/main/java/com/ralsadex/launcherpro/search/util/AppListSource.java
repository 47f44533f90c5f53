/*
 * Supplies the app list, either freshly loaded or from a cache.
 */
package com.ralsadex.launcherpro.search.util;

import com.ralsadex.launcherpro.search.data.model.AppInfo;

import java.util.List;

public abstract interface AppListSource {
	List<AppInfo> loadApps();

	List<AppInfo> getCachedApps();
}
