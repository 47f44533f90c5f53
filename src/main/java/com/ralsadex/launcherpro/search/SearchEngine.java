package com.ralsadex.launcherpro.search;

import android.content.Context;

import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.common.util.PinyinUtils;
import com.ralsadex.launcherpro.data.info.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the drawer's apps for a query typed in the fast search: an app matches when its title (or
 * the title in pinyin) contains the query, or when the first letters of its words start with it.
 * Apps whose title starts with the query come first.
 */
public class SearchEngine {

    private final Context context;
    private List<SearchResult> results;

    public SearchEngine(Context context) {
        this.context = context;
    }

    /** The matching apps (not hidden), or an empty list. The last results are kept until {@link #clearResults()}. */
    public List<SearchResult> search(String query) {
        List<SearchResult> found = new ArrayList<SearchResult>();
        if (query == null || query.trim().length() == 0) {
            results = found;
            return found;
        }
        String q = query.trim().toLowerCase(Locale.getDefault());
        List<SearchResult> later = new ArrayList<SearchResult>();
        for (AppInfo app : AppManager.getInstance().getAppInfos()) {
            if (app == null || app.isHidden()) {
                continue;
            }
            String title = app.getTitle() == null ? "" : app.getTitle().toLowerCase(Locale.getDefault());
            String pinyin = PinyinUtils.toPinyin(app.getTitle() == null ? "" : app.getTitle()).toLowerCase(Locale.getDefault());
            SearchResult result = new SearchResult(app);
            result.label = query;
            if (title.startsWith(q) || pinyin.startsWith(q)) {
                found.add(result);
            } else if (title.contains(q) || pinyin.contains(q) || initials(title).startsWith(q)) {
                later.add(result);
            }
        }
        found.addAll(later);
        results = found;
        return found;
    }

    /** The first letter of each word: "google play store" gives "gps". */
    static String initials(String title) {
        StringBuilder sb = new StringBuilder();
        boolean start = true;
        for (int i = 0; i < title.length(); i++) {
            char c = title.charAt(i);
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

    public List<SearchResult> getResults() {
        return results;
    }

    public void clearResults() {
        results = null;
    }

    public void dispose() {
        results = null;
    }

    public Context getContext() {
        return context;
    }
}
