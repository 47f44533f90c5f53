package com.ralsadex.launcherpro.data.item;

import android.content.Context;

import com.ralsadex.launcherpro.data.info.ComponentItem;

/**
 * A component whose label comes from a string resource.
 */
public abstract class LabeledItemInfo extends ComponentItem {
    public LabeledItemInfo(int id) {
        super(id);
    }

    public abstract String getTitle(Context context, int id);
}
