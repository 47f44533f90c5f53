package com.ralsadex.launcherpro.search.data.recent;

/**
 * The recent apps title; mode 1 no button, 2 "more" while cut, 3 "less" while all show.
 */
public class AppHeader extends AppEntry {
    public int mode = 1;

    public AppHeader() {
        type = 1;
    }
}
