/*
 * A do-nothing RecommendView: setTitle ignores its argument and both getters return null, so
 * callers get no ad list and no view.
 */
package com.ralsadex.mibc.recomendads;

import android.view.View;

import com.ralsadex.mibc.recomendads.model.AdsItem;

import java.util.List;

public class EmptyRecommendView implements RecommendView {
    @Override
    public void setTitle(String title) {

    }

    @Override
    public List<AdsItem> getAds() {
        return null;
    }

    @Override
    public View getView() {
        return null;
    }
}
