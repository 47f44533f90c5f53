/*
 * Requests the ad list from the server by handing the caller's parameters, AdsConfig.LIST_URL and
 * a one-day cache duration to RequestManager. The response goes to the caller's ResponseCallback.
 * loadAds without parameters does nothing.
 */
package com.ralsadex.mibc.recomendads;

import android.content.Context;
import android.util.Log;

import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.service.connect.ServiceConnectException;

import java.io.IOException;
import java.util.Map;

/**
 * 广告请求服务器实现
 */
public class ServerAdsLoader implements AdsLoader {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000, one day in milliseconds.
     */
    private long cacheDuration = 24 * 60 * 60 * 1000;

    @Override
    public void loadAds(Context context, ResponseCallback session) {

    }

    @Override
    public void loadAdsWithParams(Context context, ResponseCallback session, Map<String, String> params) {
        Log.i("ads.log2", "getRecomendDataFromServer  -url-" + AdsConfig.LIST_URL);
        try {
            // IOException and ServiceConnectException thrown while issuing the request are only
            // logged here and not passed to the callback.
            RequestManager.getInstance(context).request(session, AdsConfig.LIST_URL, params, cacheDuration);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ServiceConnectException e) {
            e.printStackTrace();
        }
    }
}
