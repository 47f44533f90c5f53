package com.ralsadex.launcherpro.search.data.app;

import com.ralsadex.launcherpro.search.data.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/** The apps of the app section, shown as one row of icons; truncated when only the first are. */
public class AppGroup extends AppEntry {
    public List<AppInfo> apps = new ArrayList<AppInfo>();
    public boolean truncated;

    public AppGroup() {
        type = 2;
    }
}

