/*
 * Keeps the list of launcher apps, matches it against a typed query through PinyinMatcher, and
 * returns the hits ordered by label. Searching narrows step by step: when a new query contains the
 * previous one, only the previous hits are scanned again. So cachedResults and lastQuery carry
 * state from one call to the next, and reload or invalidate must run after the app list changes.
 * The static enabled switch decides whether the constructor, reload(Context) and invalidate fetch
 * apps at all.
 */
package com.ralsadex.launcherpro.search.common;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.StringFilter;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.util.AppUtil;
import com.ralsadex.launcherpro.search.util.ChineseUtil;
import com.ralsadex.launcherpro.search.view.PinyinMatcher;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own comparator, so search can sort with Collections.sort(results, this).
 */
public class AppSearcher implements Comparator {

    /**
     * Shared by every instance; when false the constructor leaves items unset, and reload(Context)
     * and invalidate keep the old list.
     */
    private static boolean enabled = true;

    private List<AppInfo> items;
    /**
     * Set by invalidate; while true, search ignores cachedResults and scans the full items list.
     */
    private boolean dirty = false;
    private PinyinMatcher matcher;
    private Context context;
    private String lastQuery;
    /**
     * Every hit of the last search, including apps the package filter kept out of the returned
     * list, so a longer query can narrow from it.
     */
    private List<AppInfo> cachedResults;

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((AppInfo) o1, (AppInfo) o2);
    }

    public AppSearcher(Context context) {
        this.context = context;
        matcher = PinyinMatcher.getInstance(context);
        if (enabled) {
            items = AppUtil.getLauncherApps(context);
        }
    }

    public void reload(Context context) {
        if (enabled) {
            items = AppUtil.getLauncherApps(context);
        }
        cachedResults = null;
    }

    /**
     * Builds items from resolve entries and icons supplied by the caller, and runs whatever
     * enabled is set to.
     */
    public void reload(Context context, List<ResolveInfo> resolves, List<Drawable> icons) {
        items = AppUtil.getLauncherAppsWithIcons(context, resolves, icons);
        cachedResults = null;
    }

    public List<AppInfo> search(String query) {
        if (query == null || query.equals("")) {
            return null;
        }
        List<AppInfo> results = new ArrayList<AppInfo>();
        List<AppInfo> range;
        // Example: after "ma", typing "mai" contains "ma", so only the hits for "ma" are scanned
        // again; going back to "m" does not contain "ma", so the whole items list is scanned.
        if (lastQuery == null || lastQuery.equals("") || !query.contains(lastQuery) || cachedResults == null || dirty) {
            range = items;
        } else {
            range = cachedResults;
        }
        cachedResults = new ArrayList<AppInfo>();
        for (AppInfo item : range) {
            String label = item.getLabel();
            SearchMatch match = matcher.match(query, label);
            if (match != null && match.score > 0) {
                match.query = query;
                // The match is stored on the shared AppInfo, so each item carries the score and
                // query of the latest search that hit it.
                item.match = match;
                if (item.getMatch() != null) {
                    if (SearchManager.getInstance().getIconProvider() != null) {
                        Drawable icon = item.getIcon();
                        if (icon != null) {
                            icon = SearchManager.getInstance().getIconProvider().getIcon(item.getComponent(), icon);
                        }
                        item.setIcon(icon);
                    }
                }
                boolean ignore = false;
                StringFilter filter = SearchManager.getInstance().getFilter();
                if (filter != null) {
                    // When the filter returns true for the package, the app is left out of the
                    // returned list but still goes into cachedResults.
                    ignore = filter.accept(item.getPackageName());
                }
                if (!ignore) {
                    results.add(item);
                }
                cachedResults.add(item);
            }
        }
        lastQuery = query;
        // Only the returned list is sorted; cachedResults keeps scan order.
        Collections.sort(results, this);
        return results;
    }

    public void invalidate() {
        if (enabled) {
            items = AppUtil.getLauncherApps(context);
        }
        dirty = true;
    }

    public int compareItems(AppInfo o1, AppInfo o2) {
        return compareNames(o1.getLabel(), o2.getLabel());
    }

    /**
     * Nulls sort first. Otherwise labels containing Chinese are compared by their pinyin, both
     * sides are upper-cased, and the Collator for the default locale decides, so the order follows
     * the device language.
     */
    public final static int compareNames(String s1, String s2) {
        int ret = 0;
        if (s1 == null && s2 == null) {
            ret = 0;
        } else if (s1 == null) {
            ret = -1;
        } else if (s2 == null) {
            ret = 1;
        } else {
            if (ChineseUtil.containsChinese(s1)) {
                s1 = ChineseUtil.toPinyin(s1);
            }
            if (ChineseUtil.containsChinese(s2)) {
                s2 = ChineseUtil.toPinyin(s2);
            }
            s1 = s1.toUpperCase();
            s2 = s2.toUpperCase();
            ret = Collator.getInstance(Locale.getDefault()).compare(s1, s2);
        }
        return ret;
    }

    public List<AppInfo> getItems() {
        return items;
    }

    public AppInfo findByName(String name) {
        if (items != null) {
            for (AppInfo item : items) {
                // Compares against ComponentName.toShortString, the braced "{package/class}" form
                // that SearchHistory stores.
                String appName = item.getComponent().toShortString();
                if (appName.equals(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    public static void setEnabled(boolean enabled) {
        AppSearcher.enabled = enabled;
    }
}
