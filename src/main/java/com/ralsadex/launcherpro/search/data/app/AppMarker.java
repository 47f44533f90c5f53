package com.ralsadex.launcherpro.search.data.app;

/**
 * Marks the rows of the app section, so that the section can be found and rebuilt in place.
 */
public interface AppMarker {
}
