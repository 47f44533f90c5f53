package com.ralsadex.launcherpro.search.data.recent;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent apps row of icons; truncated while only the first ones show.
 */
public class AppGroup extends AppEntry {
    public List<Object> apps = new ArrayList<Object>();
    public boolean truncated;

    public AppGroup() {
        type = 2;
    }
}
