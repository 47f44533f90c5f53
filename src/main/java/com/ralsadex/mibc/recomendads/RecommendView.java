/*
 * Contract for a recommendation panel that takes a title and exposes its ad items and the View
 * that shows them.
 */
package com.ralsadex.mibc.recomendads;

import android.view.View;

import com.ralsadex.mibc.recomendads.model.AdsItem;

import java.util.List;

public interface RecommendView {
    /**
     * 设置标题
     */
    void setTitle(String title);

    /**
     * 获取广告列表
     */
    List<AdsItem> getAds();

    /**
     * 获取View
     */
    View getView();
}
