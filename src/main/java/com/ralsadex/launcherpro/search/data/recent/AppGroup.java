package com.ralsadex.launcherpro.search.data.recent;

import java.util.ArrayList;
import java.util.List;

/** The recent apps, shown as one row of icons; truncated when only the first are. */
public class AppGroup extends AppEntry {
    public List<Object> apps = new ArrayList<Object>();
    public boolean truncated;

    public AppGroup() {
        type = 2;
    }
}

