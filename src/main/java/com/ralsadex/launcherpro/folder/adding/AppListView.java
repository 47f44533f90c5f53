package com.ralsadex.launcherpro.folder.adding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvaza.launcher.R;
import com.graphics.engine.graphics.GLCanvas;
import com.graphics.engine.view.GLView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.ItemGroupView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.SearchGroupView;
import com.ralsadex.launcherpro.common.appmanager.AppManager;
import com.ralsadex.launcherpro.data.info.AppInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A vertically scrolling list of the installed apps in groups by first letter (one
 * {@link AddGroupView} per letter, its key beside its grid of apps).
 */
public class AppListView extends com.ralsadex.launcherpro.appdrawer.fastsearch.ScrollerGroupView {

    /** Where a group lies in the list; margins are handed to the group's key strip. */
    public static class AppListLayoutParams extends ViewGroup.MarginLayoutParams {
        public Rect margins = new Rect();
        int top;
        int bottom;

        public AppListLayoutParams() {
            super(MATCH_PARENT, WRAP_CONTENT);
        }
    }

    /** The apps sorted by name, shared by every list until {@link #clearCache()}. */
    private static List<AppInfo> sortedApps;
    /** Where the last list was scrolled to, until {@link #reset()}. */
    private static int lastScroll;

    public AppListView(Context context) {
        super(context);
    }

    public AppListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The next list starts at its top. */
    public static void reset() {
        lastScroll = 0;
    }

    /** The apps are read and sorted again for the next list. */
    public static void clearCache() {
        sortedApps = null;
        lastScroll = 0;
    }

    /** The installed apps not hidden, sorted by name (cached). */
    protected static synchronized List<AppInfo> getSortedApps() {
        if (sortedApps == null) {
            List<AppInfo> apps = new ArrayList<AppInfo>();
            for (AppInfo app : AppManager.getInstance().getAppInfos()) {
                if (app != null && !app.isHidden()) {
                    apps.add(app);
                }
            }
            final Collator collator = Collator.getInstance(Locale.getDefault());
            Collections.sort(apps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo a, AppInfo b) {
                    return collator.compare(String.valueOf(a.getSortKey()), String.valueOf(b.getSortKey()));
                }
            });
            sortedApps = apps;
        }
        return sortedApps;
    }

    /** The group key of an app: the upper-case first letter of its name, "#" for the rest. */
    public static String keyOf(AppInfo app) {
        String name = app.getSortKey();
        if (name == null || name.length() == 0) {
            return "#";
        }
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** A new group for the given key, added at the end of the list. */
    protected AddGroupView addGroup(String key) {
        AddGroupView group = new AddGroupView(getContext());
        group.setLayoutParams(new AppListLayoutParams());
        group.setQuery(key);
        group.setItemsVisible(true);
        addView(group);
        return group;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int rowHeight = getResources().getDimensionPixelOffset(R.dimen.fast_search_app_icon_size);
        int top = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child.getVisibility() == View.GONE || !(child instanceof SearchGroupView)) {
                continue;
            }
            SearchGroupView group = (SearchGroupView) child;
            int rows = (group.getItemCount() + ItemGroupView.columnCount - 1) / ItemGroupView.columnCount;
            int groupHeight = rows * rowHeight + group.getItemGroup().getPaddingTop() + group.getItemGroup().getPaddingBottom();
            ViewGroup.LayoutParams lp = group.getLayoutParams();
            if (!(lp instanceof AppListLayoutParams)) {
                lp = new AppListLayoutParams();
                group.setLayoutParams(lp);
            }
            AppListLayoutParams params = (AppListLayoutParams) lp;
            params.top = top;
            params.bottom = top + groupHeight;
            params.margins.set(0, 0, 0, 0);
            group.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            top += groupHeight;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int bottom = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof AppListLayoutParams) {
                AppListLayoutParams params = (AppListLayoutParams) lp;
                child.layout(0, params.top, width, params.bottom);
                bottom = params.bottom;
            }
        }
        scroller.setSize(width, b - t, width, Math.max(bottom, b - t));
        if (lastScroll > 0) {
            scroller.setScroll(lastScroll);
        }
    }

    @Override
    protected void dispatchDraw(GLCanvas canvas) {
        // A group draws its apps with the search-mode flag off and its keys with it on, whatever
        // the drawer left it at (as FastSearchView draws the drawer's list).
        SearchGroupView.searchMode = false;
        super.dispatchDraw(canvas);
        SearchGroupView.searchMode = true;
        super.dispatchDraw(canvas);
    }

    @Override
    public void onScrollPositionUpdated(int l, int t) {
        lastScroll = t;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            GLView child = getChildAt(i);
            if (child instanceof SearchGroupView) {
                ((SearchGroupView) child).setKeyScrollOffset(t);
            }
        }
    }
}
