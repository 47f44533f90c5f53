package com.ralsadex.launcherpro.search;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.search.common.AppSearcher;
import com.ralsadex.launcherpro.search.contacts.ContactsLoader;
import com.ralsadex.launcherpro.search.data.local.MessageSearchManager;
import com.ralsadex.launcherpro.search.data.model.AppInfo;
import com.ralsadex.launcherpro.search.data.model.SearchInfo;
import com.ralsadex.launcherpro.search.history.SearchHistory;
import com.ralsadex.launcherpro.search.icon.IconProcessor;
import com.ralsadex.launcherpro.search.icon.IconProvider;
import com.ralsadex.launcherpro.search.util.AppListSource;
import com.ralsadex.launcherpro.search.view.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The search's shared state: the apps it searches (from the launcher), the contacts and
 * messages it loads, the recommendations to show, and the search view while it is up.
 */
public class SearchManager {

    /** Set once the launcher has applied its fix-up of the search on this device. */
    public static boolean fixApplied = false;

    private static SearchManager instance;

    /** The state of the search as the launcher's keys see it. */
    public static class SearchParams {
        /** The search view is up. */
        public boolean active;
        private int comeForm;

        /** How the search was opened (0 a click, 1 a slide). */
        public int getComeForm() {
            return comeForm;
        }

        /** The back key belongs to the search while it is up. */
        public boolean isConsumed() {
            return active;
        }
    }

    /** The launcher's apps for the search, and who follows their changes. */
    public class AppSearch {
        private final List<Object> listeners = new ArrayList<Object>();

        public void updateAppSearch(Context context, List<ResolveInfo> resolves, List<Drawable> icons) {
            getAppSearcher().reload(context, resolves, icons);
        }

        public void addListener(Object listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(Object listener) {
            listeners.remove(listener);
        }
    }

    /** The apps the search lists when nothing is typed. */
    public class AppSource {
        public List<AppInfo> getApps() {
            return appListSource != null ? appListSource.getCachedApps() : Collections.<AppInfo>emptyList();
        }
    }

    private final SearchParams params = new SearchParams();
    private final AppSearch appSearch = new AppSearch();
    private final AppSource appSource = new AppSource();
    private AppListSource appListSource;
    private AppSearcher appSearcher;
    private List<SearchInfo> recommendInfos = new ArrayList<SearchInfo>();
    private SearchView searchView;
    private IconProvider iconProvider;
    private IconProcessor iconProcessor;
    private StringFilter filter;

    public static synchronized SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    /** The application context the search works in. */
    public static Context getContext() {
        return GLView.getApplicationContext();
    }

    public void setAppListSource(AppListSource source) {
        appListSource = source;
    }

    public AppListSource getAppListSource() {
        return appListSource;
    }

    public AppSource getAppManager() {
        return appSource;
    }

    public synchronized AppSearcher getAppSearcher() {
        if (appSearcher == null) {
            appSearcher = new AppSearcher(getContext());
        }
        return appSearcher;
    }

    public AppSearch getAppSearch() {
        return appSearch;
    }

    /** The launcher's apps changed: the next search reads them again. */
    public void notifyAppsChanged() {
        getAppSearcher().invalidate();
    }

    public void setRecommendInfos(List<SearchInfo> infos) {
        recommendInfos = infos != null ? infos : new ArrayList<SearchInfo>();
    }

    public List<SearchInfo> getRecommendInfos() {
        return recommendInfos;
    }

    public IconProvider getIconProvider() {
        return iconProvider;
    }

    public IconProcessor getIconProcessor() {
        return iconProcessor;
    }

    public StringFilter getFilter() {
        return filter;
    }

    public void loadContacts() {
        ContactsLoader.getInstance().reload();
    }

    public void loadSms() {
        MessageSearchManager.getInstance().loadMessages();
    }

    /** The search view, made when the search opens. */
    public SearchView getSearchView() {
        if (searchView == null) {
            searchView = (SearchView) LayoutInflater.from(getContext())
                    .inflate(SearchResources.LayoutIds.search_view, null);
        }
        return searchView;
    }

    /** The search view is up: it lists the recently started apps while nothing is typed. */
    public void onShowSearchView() {
        if (searchView != null) {
            searchView.setRecentAppList(new SearchHistory(getContext()).getHistory());
        }
        params.active = true;
        params.comeForm = searchView != null ? searchView.getComeForm() : 0;
    }

    public SearchParams getSearchParams() {
        params.active = searchView != null && searchView.getParent() != null;
        return params;
    }

    public void release() {
        ContactsLoader.getInstance().release();
        MessageSearchManager.getInstance().release();
        searchView = null;
        params.active = false;
    }
}
