/*
 * Public-field model of one wallpaper special held in data of a BaseEntity: a name, a count and
 * wallpapers, each an id, an int tag and a thumbnail URL.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

//壁纸特辑详情
public class WSpecialDetailEntity extends BaseEntity {
    public WSpecialDetailListEntity data;

    /**
     * Both nested classes are inner rather than static, so creating them directly needs an
     * enclosing instance.
     */
    public class WSpecialDetailListEntity implements NoNeedProguard{
        public String name;
        public int count;
        public List<WallpaperDetail> list;

        public class WallpaperDetail implements NoNeedProguard{
           public String id;
           public int tag;
           public String thumbnailUrl;
        }
    }


}
