/*
 * Contract for fetching ads: implementations hand the response to the given ResponseCallback,
 * using either default or caller-supplied request parameters.
 */
package com.ralsadex.mibc.recomendads;

import android.content.Context;

import com.net.core.service.connect.ResponseCallback;

import java.util.Map;

/**
 * 广告加载的统一接口
 */
public interface AdsLoader {
    void loadAds(Context context, ResponseCallback session);
    void loadAdsWithParams(Context context, ResponseCallback session, Map<String, String> params);
}
