package com.ralsadex.launcherpro.search.data.app;

import com.ralsadex.launcherpro.search.data.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app section's row of app icons; truncated while only the first ones show.
 */
public class AppGroup extends AppEntry implements AppMarker {
    public List<AppInfo> apps = new ArrayList<AppInfo>();
    public boolean truncated;

    public AppGroup() {
        type = 2;
    }
}
