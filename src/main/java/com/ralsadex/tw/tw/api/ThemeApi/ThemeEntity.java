/*
 * Result type of ThemeApi.getThemeDetailsEntity. The inherited status decides whether ThemeApi
 * returns it, and the theme itself sits two levels down, at data.theme.
 */
package com.ralsadex.tw.tw.api.ThemeApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

public class ThemeEntity extends BaseEntity {

    public ThemeDetail data;

    public class ThemeDetail implements NoNeedProguard {

        public Theme theme;

        public class Theme implements NoNeedProguard {

            public String id;

            public String name;

            public int versionCode;

            public String versionName;

            public String packageUrl;

            public String packageMd5;

            public String packageName;


            /**
             * size is an int here, while ThemeUpdateEntity carries packageSize as a String.
             */
            public int size;

            public String author;

            public int tag;

            public String description;

            public List<String> urls;

            /**
             * Lists most fields for logging but leaves out packageName and urls.
             */
            @Override
            public String toString() {
                return "id = " + id + ",name = " + name + ","
                        + "versionCode = " + versionCode + ","
                        + "versionName = " + versionName + ","
                        + "packageUrl = " + packageUrl + ","
                        + "packageMd5 = " + packageMd5 + ","
                        + "size = " + size + ","
                        + "author = " + author + ","
                        + "description = " + description + " , tag = " + tag;
            }

        }
    }

}
