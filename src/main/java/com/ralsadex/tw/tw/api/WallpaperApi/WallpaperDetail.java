/*
 * Public-field model of wallpaper details on top of BaseEntity. Its data holds wallpapers, each
 * with an id, type, full url, md5 string, preview URL, author and int tag.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

/**
 * 获取壁纸详情
 */
public class WallpaperDetail extends BaseEntity {
    public WallpaperList data;

    public static class WallpaperList implements NoNeedProguard {
        public List<WallpaperBean> list;

        public static class WallpaperBean implements NoNeedProguard{
            public String id;
            public String type;
            public String url;
            public String md5;
            public String previewUrl;
            public String author;
            public int tag;
        }
    }


}
