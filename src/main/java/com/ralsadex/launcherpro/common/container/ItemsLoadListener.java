/*
 * A single callback that receives a LoadResult together with SettingParam values keyed by string.
 */
package com.ralsadex.launcherpro.common.container;

import com.ralsadex.launcherpro.data.SettingParam;
import com.ralsadex.launcherpro.LoadResult;

import java.util.Map;

public interface ItemsLoadListener {
    void onItemsLoaded(LoadResult loadResult, Map<String, SettingParam> settingsList);
}
