package com.ralsadex.launcherpro.search.data;

/**
 * The divider row between two sections of the search lists.
 */
public class DividerItem implements SearchItem {
}
