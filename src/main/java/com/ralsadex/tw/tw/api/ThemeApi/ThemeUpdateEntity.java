/*
 * Result of ThemeApi.getThemeUpdateEntity: data.result holds ThemePackage entries, each with a
 * theme id, package URL, MD5, size as a String, and package name.
 */
package com.ralsadex.tw.tw.api.ThemeApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

public class ThemeUpdateEntity extends BaseEntity {

    public ThemePackageInfo data;

    public class ThemePackageInfo implements NoNeedProguard {

        public List<ThemePackage> result;

        public class ThemePackage implements NoNeedProguard {

            public String themId;

            public String packageUrl;

            public String packageMd5;

            public String packageSize;

            public String packageName;

        }

    }


}
