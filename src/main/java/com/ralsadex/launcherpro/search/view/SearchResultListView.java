/*
 * A ListView that holds a SearchView reference and asks it to hide the keyboard whenever a move is
 * seen during touch interception; until setSearchView is called, moves have no effect on the
 * keyboard.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The list of the search view's sections; a drag on it puts the keyboard away.
 */
public class SearchResultListView extends ListView {
    private SearchView searchView;

    public SearchResultListView(Context context) {
        super(context);
    }

    public SearchResultListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every ACTION_MOVE seen here calls setKeyboardVisible(false), not only the first one of a
        // gesture.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && searchView != null) {
            searchView.setKeyboardVisible(false);
        }
        // The decision to intercept is still left to ListView, so scrolling and item clicks work
        // as usual.
        return super.onInterceptTouchEvent(ev);
    }
}
