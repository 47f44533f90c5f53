package com.ralsadex.mibc.recomendads.model;

import android.content.Context;

import com.ralsadex.mibc.recomendads.AdsLauncher;

import java.io.Serializable;

/**
 * A recommended app from the ads server.
 */
public class AppAdsItem extends AdsItem implements Serializable {
    public String adIcon;
    public String adId;
    public String adName;
    public String adUrl;
    public String adTime;
    public String adType;
    public String mPackageName;

    @Override
    public String getIcon() {
        return adIcon;
    }

    @Override
    public String getTitle() {
        return adName;
    }

    @Override
    public String getUrl() {
        return adUrl;
    }

    /**
     * Opens the app's page in the store; source tells where the click came from.
     */
    public void doAction(Context context, String source) {
        AdsLauncher.startAdActivity(context, adUrl, source);
    }

    @Override
    public String toString() {
        return "AppAdsItem{adId='" + adId + "', adName='" + adName + "', adUrl='" + adUrl + "', mPackageName='"
                + mPackageName + "'}";
    }
}
