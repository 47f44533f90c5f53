package com.ralsadex.launcherpro.search.data.app;

/**
 * The app section's title; flag 1 all shown, 2 "more" available, 3 expanded.
 */
public class AppHeader extends AppEntry implements AppMarker {
    public int flag = 1;

    public AppHeader() {
        type = 1;
    }
}
