package com.ralsadex.launcherpro.search.data;

/**
 * A row of the search lists (section headers, results, dividers).
 */
public interface SearchItem {
}
