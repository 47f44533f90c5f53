/*
 * Result of one label match: score, position and matching query.
 */
package com.ralsadex.launcherpro.search.common;

public class SearchMatch {
    public int score;
    public int position;
    public String query; // the query string
}
