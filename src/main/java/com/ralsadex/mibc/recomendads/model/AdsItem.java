package com.ralsadex.mibc.recomendads.model;

/**
 * A recommended item: its icon URL, title and target URL.
 */
public abstract class AdsItem {

    public abstract String getIcon();

    public abstract String getTitle();

    public abstract String getUrl();
}
