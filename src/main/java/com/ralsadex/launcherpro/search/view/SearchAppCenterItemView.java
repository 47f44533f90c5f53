/*
 * A LinearLayout row that keeps the AppCenterInfo handed to setAppCenterInfo; its two constructors
 * pass straight to LinearLayout, so the row can be built in code or inflated from XML.
 */
package com.ralsadex.launcherpro.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralsadex.launcherpro.search.data.appcenter.AppCenterInfo;

/**
 * The "search in the app center" row.
 */
public class SearchAppCenterItemView extends LinearLayout {
    private AppCenterInfo appCenterInfo;

    public SearchAppCenterItemView(Context context) {
        super(context);
    }

    public SearchAppCenterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the reference as given, and a later call replaces it.
     */
    public void setAppCenterInfo(AppCenterInfo appCenterInfo) {
        this.appCenterInfo = appCenterInfo;
    }
}
