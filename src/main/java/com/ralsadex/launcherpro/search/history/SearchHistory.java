/*
 * Keeps a list of up to ten launched app components, most recent first, in SharedPreferences. The
 * list is stored as one string of ComponentName short forms joined by ':'. add moves an entry to
 * the front or inserts it there. getHistory turns stored names back into AppInfo items through the
 * app searcher and prunes names that are no longer found, and remove deletes a single entry.
 */
package com.ralsadex.launcherpro.search.history;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralsadex.launcherpro.search.StringFilter;
import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.common.AppSearcher;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.util.ChineseUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {

    public static final String HISTORY_KEY = "hi_history";
    private static final String HISTORY_FILE = "hi_search_history";

    private static final String SEPARATOR = ":";
    private static final int MAX_SIZE = 10;

    private Context context;
    private SharedPreferences preferences;
    /**
     * One editor is kept for add and clear, while remove uses a fresh one; all writes use commit,
     * so they finish before returning.
     */
    private SharedPreferences.Editor editor;

    public SearchHistory(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void add(ComponentName componentName) {
        if (componentName == null) {
            return;
        }
        // The short form has the braced "{package/class}" shape.
        String shortName = String.valueOf(componentName.toShortString());
        if (preferences == null) {
            preferences = context.getSharedPreferences(HISTORY_FILE, Context.MODE_PRIVATE);
        }
        if (TextUtils.isEmpty(shortName)) {
            return;
        }
        String value = preferences.getString(HISTORY_KEY, "");
        if (!TextUtils.isEmpty(value)) {
            // A single stored entry has no separator. Adding the same name again leaves it as is,
            // while a new name goes in front: with "{b/.B}" stored, adding "{a/.A}" stores
            // "{a/.A}:{b/.B}".
            if (!value.contains(SEPARATOR)) {
                if (!shortName.equals(value.trim())) {
                    shortName = new StringBuilder(shortName).append(SEPARATOR).append(value).toString();
                } else {
                    shortName = value;
                }
            } else {
                shortName = insertRecent(value, shortName);
            }
        }
        editor.putString(HISTORY_KEY, shortName).commit();
    }

    /**
     * Scans from the end. Once the name is found, every earlier entry shifts one place back over
     * it and the name goes to index 0. Example: "A:B:C" with B gives "B:A:C". A new D with fewer
     * than MAX_SIZE entries gives "D:A:B:C".
     */
    private String insertRecent(String history, String componentName) {
        String[] words = history.split(SEPARATOR);
        int length = words.length;
        boolean found = false;
        for (int i = length - 1; i >= 0; i--) {
            if (found) {
                if (i > 0) {
                    words[i] = words[i - 1];
                }
            } else {
                if (componentName.equals(words[i])) {
                    if (i > 0) {
                        words[i] = words[i - 1];
                    }
                    found = true;
                }
            }
        }
        if (found) {
            words[0] = componentName;
        } else {
            if (length < MAX_SIZE) {
                String[] hi = new String[length + 1];
                System.arraycopy(words, 0, hi, 1, length);
                hi[0] = componentName;
                length += 1;
                words = hi;
            } else {
                // At MAX_SIZE or more entries the shift overwrites the last slot, so the oldest
                // entry drops out and ten are kept.
                for (int i = 9; i > 0; i--) {
                    words[i] = words[i - 1];
                }
                words[0] = componentName;
                length = 10;
            }
        }
        if (length > 1) {
            return ChineseUtil.join(words, SEPARATOR, 0, length);
        } else {
            return componentName;
        }
    }

    /**
     * Reads and may also write: entries whose app findByName no longer finds are removed from the
     * store during the scan.
     */
    public List<AppInfo> getHistory() {
        List<AppInfo> list = new ArrayList<AppInfo>();
        String value = preferences.getString(HISTORY_KEY, "");
        String[] results = value.split(SEPARATOR);
        String[] compares = new String[results.length];
        for (int i = 0; i < results.length; i++) {
            // Empty segments stay null in compares; findByName(null) finds nothing, and the
            // isEmpty check then skips removal.
            if (!TextUtils.isEmpty(results[i])) {
                compares[i] = results[i];
            }
        }
        for (int i = 0; i < compares.length; i++) {
            AppSearcher searcher = SearchManager.getInstance().getAppSearcher();
            if (searcher == null) {
                continue;
            }
            AppInfo item = searcher.findByName(compares[i]);
            if (item != null) {
                boolean accept = false;
                StringFilter filter = SearchManager.getInstance().getFilter();
                if (filter != null) {
                    // An app is listed only when no filter is set or the filter returns false for
                    // its package, the same rule AppSearcher uses to hide results.
                    accept = !filter.accept(item.getPackageName());
                } else {
                    accept = true;
                }
                if (accept) {
                    list.add(item);
                }
            } else {
                if (!TextUtils.isEmpty(compares[i])) {
                    // Braces are stripped because unflattenFromString expects "package/class":
                    // "{com.a/.Main}" becomes "com.a/.Main", whose short form matches the stored
                    // text again.
                    remove(ComponentName.unflattenFromString(compares[i].replace("{", "").replace("}", "")));
                }
            }
        }
        return list;
    }

    public void clear() {
        editor.remove(HISTORY_KEY).commit();
    }

    /**
     * Shifts the entries after the match one place left and rejoins all but the last slot, so
     * "A:B:C" without B gives "A:C". A name not contained in the stored string returns early.
     */
    public void remove(ComponentName componentName) {
        String name = String.valueOf(componentName.toShortString());
        String value = preferences.getString(HISTORY_KEY, "");
        if (!value.contains(name)) {
            return;
        }
        String[] words = value.split(SEPARATOR);
        for (int i = 0; i < words.length; i++) {
            if (name.equals(words[i])) {
                for (int j = i; j < words.length - 1; j++) {
                    words[j] = words[j + 1];
                }
            }
        }
        String history = ChineseUtil.join(words, SEPARATOR, 0, words.length - 1);
        preferences.edit().putString(HISTORY_KEY, history).commit();
    }

}
