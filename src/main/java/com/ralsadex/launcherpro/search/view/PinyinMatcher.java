package com.ralsadex.launcherpro.search.view;

import android.content.Context;

import com.ralsadex.launcherpro.common.util.PinyinUtils;
import com.ralsadex.launcherpro.search.common.SearchMatch;

import java.util.Locale;

/**
 * Matches a query against a name: in the name itself, in its pinyin, or in the first letters of
 * its words. The score is higher for a match at the start.
 */
public class PinyinMatcher {
    private static PinyinMatcher instance;

    public static synchronized PinyinMatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinMatcher();
        }
        return instance;
    }

    /** The match of query in text, or null when there is none. */
    public SearchMatch match(String query, String text) {
        if (query == null || text == null || query.length() == 0) {
            return null;
        }
        String q = query.toLowerCase(Locale.getDefault());
        String t = text.toLowerCase(Locale.getDefault());
        int position = t.indexOf(q);
        if (position < 0) {
            String pinyin = PinyinUtils.toPinyin(text).toLowerCase(Locale.getDefault());
            position = pinyin.indexOf(q);
            if (position < 0) {
                position = initials(t).indexOf(q);
            }
        }
        if (position < 0) {
            return null;
        }
        SearchMatch match = new SearchMatch();
        match.position = position;
        match.score = position == 0 ? 100 : 50 - Math.min(position, 49);
        match.query = query;
        return match;
    }

    static String initials(String text) {
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                if (start) {
                    sb.append(c);
                }
                start = false;
            } else {
                start = true;
            }
        }
        return sb.toString();
    }
}

