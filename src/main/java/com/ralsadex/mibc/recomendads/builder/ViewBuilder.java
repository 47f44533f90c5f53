/*
 * Contract for turning one AdsItem into an Android View with the given Context.
 */
package com.ralsadex.mibc.recomendads.builder;

import android.content.Context;
import android.view.View;

import com.ralsadex.mibc.recomendads.model.AdsItem;

public interface ViewBuilder {
    View buildView(Context context, AdsItem item);
}
