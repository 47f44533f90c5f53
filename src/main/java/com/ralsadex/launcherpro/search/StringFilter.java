/*
 * Single-method predicate that decides whether an input string is accepted.
 */
package com.ralsadex.launcherpro.search;

public interface StringFilter {
    boolean accept(String input);
}
