package com.ralsadex.launcherpro.search.data.recent;

/** The recent apps' title; mode 1 all shown, 2 more to show, 3 all shown after "more". */
public class AppHeader extends AppEntry {
    public int mode;

    public AppHeader() {
        type = 1;
    }
}

