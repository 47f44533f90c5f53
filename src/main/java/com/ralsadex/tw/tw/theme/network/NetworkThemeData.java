/*
 * Public-field record for one network theme entry. isUpdated refreshes a held entry from a newer
 * one: it reassigns index, version, thumbnail URI, title, type and tag through helper.a and
 * returns helper.a(). packageName and themeId stay unchanged.
 */
package com.ralsadex.tw.tw.theme.network;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

public class NetworkThemeData implements NoNeedProguard {

    /**
     * The literal text "null", used as the theme id of placeholder items.
     */
    public static final String DEFAULT_THEME_ID = "null";
    public static final int THEME_TYPE_HOME = 0;
    public static final int THEME_TYPE_LATEST = 1;// 最新
    public String packageName;
    public String title;
    public String thumbUri;
    public int version;
    public int themeIndex;
    public String themeId;
    public int themeType;
    public int tag;

    public boolean isUpdated(NetworkThemeData info) {
        com.android.gallery3d.util.f helper = new com.android.gallery3d.util.f();
        themeIndex = helper.a(themeIndex, info.themeIndex);
        version = helper.a(version, info.version);
        thumbUri = helper.a(thumbUri, info.thumbUri);
        title = helper.a(title, info.title);
        themeType = helper.a(themeType, info.themeType);
        tag = helper.a(tag, info.tag);
        return helper.a();
    }

}
