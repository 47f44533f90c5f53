/*
 * Public-field model of one wallpaper category's contents, held in data of a BaseEntity: its name,
 * a count and wallpapers, each an id, an int tag and a thumbnail URL.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

//壁纸分类特辑
public class WallpaperClassifyDetailEntity extends BaseEntity {

    public WallpaperClassifyDetailListEntity data;

    public static class WallpaperClassifyDetailListEntity implements NoNeedProguard{
        public int count;
        public String name;
        public List<WallpaperClassifyDetail> list;


        public static class WallpaperClassifyDetail implements NoNeedProguard{
            public String id;
            public int tag;
            public String thumbnailUrl;
        }

    }


}
