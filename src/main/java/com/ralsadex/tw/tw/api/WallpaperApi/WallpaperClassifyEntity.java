/*
 * Public-field model of the wallpaper category list, held in data of a BaseEntity: a count and
 * categories, each with an id, a pointTime long, a name, a total int and a thumbnail URL.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

//壁纸分类列表
public class WallpaperClassifyEntity extends BaseEntity {

    public WallpaperClassifyList data;

    public static class WallpaperClassifyList implements NoNeedProguard{
        public int count;
        public List<WallpaperClassifyItem> list;

        public static class WallpaperClassifyItem implements NoNeedProguard{
            public String id;
            public long pointTime;
            public String name;
            public int total;
            public String thumbnailUrl;
        }
    }


}
