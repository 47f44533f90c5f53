/*
 * Response model for the banner list. data holds two groups of the same NewbannerBean type, and
 * each group is a list of items with an id, an image url, module and location numbers and a
 * package name. The static has*Data helpers walk the whole chain of possibly null levels, so
 * callers can test for at least one banner in a group without dereferencing each level themselves.
 */
package com.ralsadex.tw.tw.api.BannerApi;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;

import java.util.List;

/**
 * Response of banner/List: the top banners (oldbanner) and the banners between the theme rows
 * (newbanner).
 */
public class BannerEntity extends BaseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * True only when the entity, data, oldbanner and its list are all non-null and the list has at
     * least one item; an empty list counts as no data.
     */
    public static boolean hasOldBannerData(BannerEntity entity) {
        return entity != null && entity.data != null && entity.data.oldbanner != null
                && entity.data.oldbanner.items != null && !entity.data.oldbanner.items.isEmpty();
    }

    /**
     * Same check as above for the newbanner group.
     */
    public static boolean hasNewBannerData(BannerEntity entity) {
        return entity != null && entity.data != null && entity.data.newbanner != null
                && entity.data.newbanner.items != null && !entity.data.newbanner.items.isEmpty();
    }

    @Override
    public String toString() {
        // status comes from BaseEntity. DataBean has no toString of its own, so data prints as
        // class name and hash, not its fields.
        return "BannerEntity{status=" + status + ", data=" + data + "}";
    }

    public static class DataBean implements NoNeedProguard {
        private NewbannerBean oldbanner;
        /**
         * Both groups use NewbannerBean despite the name.
         */
        private NewbannerBean newbanner;

        public NewbannerBean getOldbanner() {
            return oldbanner;
        }

        public NewbannerBean getNewbanner() {
            return newbanner;
        }

        public static class NewbannerBean implements NoNeedProguard {
            private List<ItemBean> items;

            public List<ItemBean> getItems() {
                return items;
            }

            public static class ItemBean implements NoNeedProguard {
                private String id;
                private String bannerUrl;
                private int module;
                private int location;
                private String packageName;

                public String getId() {
                    return id;
                }

                public String getBannerUrl() {
                    return bannerUrl;
                }

                public int getModule() {
                    return module;
                }

                public int getLocation() {
                    return location;
                }

                public String getPackageName() {
                    return packageName;
                }
            }
        }
    }
}
