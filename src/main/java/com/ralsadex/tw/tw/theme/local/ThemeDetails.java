package com.ralsadex.tw.tw.theme.local;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * Details of an installed theme, read from the local theme provider.
 */
public class ThemeDetails implements NoNeedProguard {
    public String themeId;
    public String packageName;
    public String title;
    public int version;
    public String versionName;
    public int size;
    public String author;
    public String description;
    public String md5;
    public String filePath;
    public String previewUris;
    public int tag;
}
