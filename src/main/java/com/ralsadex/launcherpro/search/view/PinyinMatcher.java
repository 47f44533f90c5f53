package com.ralsadex.launcherpro.search.view;

import android.content.Context;

import com.ralsadex.launcherpro.search.common.SearchMatch;
import com.ralsadex.launcherpro.search.util.ChineseUtil;

import java.util.Locale;

/**
 * Matches a query against a name, ignoring case: as a part of the name, as the initials of its
 * words, and for Chinese names as their pinyin or its initials. A better match scores higher;
 * no match gives null.
 */
public class PinyinMatcher {
    private static PinyinMatcher instance;

    public static synchronized PinyinMatcher getInstance(Context context) {
        if (instance == null) {
            instance = new PinyinMatcher();
        }
        return instance;
    }

    public SearchMatch match(String query, String text) {
        if (query == null || text == null) {
            return null;
        }
        String q = query.trim().toLowerCase(Locale.getDefault());
        if (q.length() == 0) {
            return null;
        }
        String t = text.toLowerCase(Locale.getDefault());
        int position = t.indexOf(q);
        int score = 0;
        if (position == 0) {
            score = 4;
        } else if (position > 0) {
            score = Character.isLetterOrDigit(t.charAt(position - 1)) ? 2 : 3;
        } else if (initials(t).startsWith(q)) {
            score = 1;
        } else if (ChineseUtil.containsChinese(text)) {
            StringBuilder pinyin = new StringBuilder();
            StringBuilder heads = new StringBuilder();
            for (char c : t.toCharArray()) {
                String p = ChineseUtil.isChinese(c) ? ChineseUtil.charToPinyin(c) : String.valueOf(c);
                pinyin.append(p);
                if (p.length() > 0 && !Character.isWhitespace(c)) {
                    heads.append(p.charAt(0));
                }
            }
            if (pinyin.indexOf(q) >= 0 || heads.indexOf(q) >= 0) {
                score = 1;
            }
        }
        if (score == 0) {
            return null;
        }
        SearchMatch match = new SearchMatch();
        match.score = score;
        // Where the query starts in the name; 0 when it matched initials or pinyin.
        match.position = Math.max(position, 0);
        match.query = query;
        return match;
    }

    private static String initials(String text) {
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        for (char c : text.toCharArray()) {
            boolean word = Character.isLetterOrDigit(c);
            if (word && start) {
                sb.append(c);
            }
            start = !word;
        }
        return sb.toString();
    }
}
