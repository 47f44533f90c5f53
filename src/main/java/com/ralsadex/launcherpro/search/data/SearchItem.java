package com.ralsadex.launcherpro.search.data;

/** An entry of the search screen's lists (a result, a header, a hot word...). */
public interface SearchItem {
}
