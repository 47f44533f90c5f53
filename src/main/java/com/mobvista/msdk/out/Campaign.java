/*
 * Holds an ad's display data, namely its URLs, name, description, type, rating, call-to-action
 * text and loaded images, and each value is written through its own setter.
 */
package com.mobvista.msdk.out;

import android.graphics.drawable.Drawable;

/**
 * A native ad as the app shows it.
 */
public class Campaign {
    private String imageUrl;
    private String iconUrl;
    private String appName;
    private String appDesc;
    private int type;
    /**
     * Stored as given, with no range check.
     */
    private float rating;
    private String adCall;
    /**
     * The loaded images are kept next to their URLs so that they stay with the campaign.
     */
    private Drawable bigDrawable;
    private Drawable iconDrawable;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /** Sets the call-to-action text. */
    public void setAdCall(String adCall) {
        this.adCall = adCall;
    }

    public void setBigDrawable(Drawable bigDrawable) {
        this.bigDrawable = bigDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }
}
