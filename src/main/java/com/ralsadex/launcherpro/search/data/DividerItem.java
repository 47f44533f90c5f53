package com.ralsadex.launcherpro.search.data;

/** A divider line between two sections of the search lists. */
public class DividerItem implements SearchItem {
}

