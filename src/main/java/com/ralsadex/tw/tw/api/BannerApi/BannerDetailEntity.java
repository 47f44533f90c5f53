/*
 * Response model for the banner detail call. The root adds a data object to BaseEntity's fields,
 * and data holds the single theme that the banner opens: identity, version, texts, package
 * download location and checksum, image urls, size and tag. There are only getters, so every value
 * comes from whatever deserializes the response. Each nested bean implements NoNeedProguard, as
 * the root does through BaseEntity or not.
 */
package com.ralsadex.tw.tw.api.BannerApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

/**
 * Response of banner/detail: the theme that a banner opens.
 */
public class BannerDetailEntity extends BaseEntity {

    /**
     * Null when the response carries no data object, so callers check it before calling getTheme.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements NoNeedProguard {
        /**
         * May be null in the same way as data.
         */
        private ThemeBean theme;

        public ThemeBean getTheme() {
            return theme;
        }

        public static class ThemeBean implements NoNeedProguard {
            private String id;
            private int versionCode;
            private String versionName;
            private String name;
            private String author;
            private String description;
            private String packageUrl;
            private String packageMd5;
            /**
             * getUrls returns this list itself, not a copy.
             */
            private List<String> urls;
            private int size;
            private String packageName;
            private int tag;

            public String getId() {
                return id;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public String getVersionName() {
                return versionName;
            }

            public String getName() {
                return name;
            }

            public String getAuthor() {
                return author;
            }

            public String getDescription() {
                return description;
            }

            public String getPackageUrl() {
                return packageUrl;
            }

            public String getPackageMd5() {
                return packageMd5;
            }

            public List<String> getUrls() {
                return urls;
            }

            public int getSize() {
                return size;
            }

            public String getPackageName() {
                return packageName;
            }

            public int getTag() {
                return tag;
            }
        }
    }
}
