package com.ralsadex.launcherpro.search.data.app;

/** Marks the rows of the app section of the results (its header and its group). */
public interface AppMarker {
}

