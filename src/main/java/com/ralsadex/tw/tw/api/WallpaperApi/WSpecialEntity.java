/*
 * Public-field model of the wallpaper specials list, carried in data of a BaseEntity. It holds a
 * count and specials, each with an id, a pointTime long, a name and its wallpaper thumbnails.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

//壁纸特辑列表
public class WSpecialEntity extends BaseEntity {
    public WSpecialList data;

    public static class WSpecialList implements NoNeedProguard{
        public int count;
        public List<WSpecialItem> list;

        public static class WSpecialItem implements NoNeedProguard{
            public String id;
            public long pointTime;
            public String name;
            public List<WallpaperThumb> wallpaper;
        }

        public static class WallpaperThumb implements NoNeedProguard{
            /**
             * This is the only constructor and it takes both values, so WallpaperThumb has no
             * no-argument constructor.
             */
            public WallpaperThumb(String id, String thumbnailUrl) {
                this.id = id;
                this.thumbnailUrl = thumbnailUrl;
            }

            public String id;
            public String thumbnailUrl;

        }
    }


}
