/*
 * Public-field model of a set of wallpapers on top of BaseEntity. Its data holds a count and
 * items, each an id, a type string, an int tag and a thumbnail URL.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

/**
 * 获取壁纸列表
 */
public class WallpaperListEntity extends BaseEntity {
    public WallPaperListDetail data;

    public static class WallPaperListDetail implements NoNeedProguard {
        public List<WallpaperItem> list;
        public int count;

        public static class WallpaperItem implements NoNeedProguard{
            public String id;
            public String type;
            public int tag;
            public String thumbnailUrl; //缩略图的 URL 地址
        }
    }


}
