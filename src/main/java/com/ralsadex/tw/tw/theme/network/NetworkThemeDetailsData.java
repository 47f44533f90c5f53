/*
 * Holds a network theme's details as public fields with no behaviour: identity and version,
 * descriptive text, download and preview locations, size and an md5 checksum.
 */
package com.ralsadex.tw.tw.theme.network;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

public class NetworkThemeDetailsData implements NoNeedProguard {

    public String packageName;
    public int version;
    public String title;
    public String versionName;
    public String themeId;
    public String description;
    public String downloadUri;
    public String previewUris;
    public int size;
    public String author;
    public String md5;
    public int tag;
}
