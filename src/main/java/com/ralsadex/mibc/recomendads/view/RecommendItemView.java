/*
 * A view for one AppAdsItem. setParams stores the item and registers the view as its own click
 * listener. On a click it sends a folder-click event, carrying the package name when known, and
 * then calls doAction with the source "Folder".
 */
package com.ralsadex.mibc.recomendads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralsadex.mibc.recomendads.event.EventManager;
import com.ralsadex.mibc.recomendads.event.EventNames;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;

import java.util.HashMap;

/**
 * One recommended app in the folder strip; a click opens it in the store.
 */
public class RecommendItemView extends LinearLayout implements View.OnClickListener {
    private AppAdsItem mItem;

    public RecommendItemView(Context context) {
        super(context);
    }

    public RecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParams(AppAdsItem item) {
        mItem = item;
        // No listener is set until this runs, so a view that never got setParams ignores clicks.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // setParams(null) still installs the listener; this return makes a click on such a view do
        // nothing.
        if (mItem == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // The key is added only when the package name is known, so the event may carry an empty
        // map.
        if (mItem.mPackageName != null) {
            map.put("package_name", mItem.mPackageName);
        }
        EventManager.getInstance().sendEventWithParams(EventNames.CLICK_IN_FOLDER, map);
        // The event is sent before the store is opened, so it is recorded even if the launch
        // fails.
        mItem.doAction(getContext(), "Folder");
    }
}
