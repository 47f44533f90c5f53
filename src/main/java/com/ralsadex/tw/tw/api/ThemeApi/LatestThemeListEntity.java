/*
 * Response model for the latest theme list call. data holds two lists of the same ListBean type,
 * home and latest. Each list pairs a count with items carrying an id, version code, thumbnail url,
 * name, package name and tag. There are only getters, and any level can be null when the response
 * leaves it out, so callers check each level before reading.
 */
package com.ralsadex.tw.tw.api.ThemeApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

/**
 * Response of latest/themeList: the home list and the latest list.
 */
public class LatestThemeListEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements NoNeedProguard {
        private ListBean home;
        private ListBean latest;

        public ListBean getHome() {
            return home;
        }

        public ListBean getLatest() {
            return latest;
        }

        public static class ListBean implements NoNeedProguard {
            /**
             * The server's count is kept separately from items; nothing here ties it to
             * items.size().
             */
            private int count;
            private List<ItemBean> items;

            public int getCount() {
                return count;
            }

            public List<ItemBean> getItems() {
                return items;
            }
        }

        public static class ItemBean implements NoNeedProguard {
            private String id;
            private int versionCode;
            private String thumbnailUrl;
            private String name;
            private String packageName;
            private int tag;

            public String getId() {
                return id;
            }

            public int getVersionCode() {
                return versionCode;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public String getName() {
                return name;
            }

            public String getPackageName() {
                return packageName;
            }

            public int getTag() {
                return tag;
            }

            /**
             * Leaves out thumbnailUrl and tag, so two items differing only in those print the
             * same.
             */
            @Override
            public String toString() {
                return "id = " + id + ",name = " + name + ",versionCode = " + versionCode
                        + ",packageName = " + packageName;
            }
        }
    }
}
