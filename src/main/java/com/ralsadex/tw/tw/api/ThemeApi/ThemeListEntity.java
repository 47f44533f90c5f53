/*
 * Holds a list of theme summaries in data.list next to an int data.count. Each item carries an id,
 * name, version code, thumbnail URL, package name, a free flag and a price. The nested classes are
 * inner, not static, so each instance belongs to an enclosing instance.
 */
package com.ralsadex.tw.tw.api.ThemeApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

public class ThemeListEntity extends BaseEntity {

    public ThemeList data;

    public class ThemeList implements NoNeedProguard {

        public List<Theme> list;
        public int count;

        public class Theme implements NoNeedProguard {

            public String id;
            public String name;
            public int versionCode;
            public String thumbnailUrl;
            public String packageName;

            public boolean free;

            public Price price;

            /**
             * unit and count are both Strings, so any numeric use needs parsing first.
             */
            public class Price implements NoNeedProguard {
                public String unit;
                public String count;
            }

            /**
             * Leaves out free and price.
             */
            @Override
            public String toString() {
                return "id = " + id + ","
                        + "name = " + name + ","
                        + "versionCode = " + versionCode + ","
                        + "thumbnailUrl = " + thumbnailUrl + ","
                        + "packageName = " + packageName;
            }

        }
    }

}
