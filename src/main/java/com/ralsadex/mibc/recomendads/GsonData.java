/*
 * Plain holders that Gson fills by reflection from the ads JSON: AppData has one list, and each
 * element of it is a ListBean. The fields are private and have only getters, so their values can
 * only come from parsing.
 */
package com.ralsadex.mibc.recomendads;

import java.util.List;

/**
 * The shapes Gson reads the ads list into.
 */
public class GsonData {

    public static class AppData {
        /**
         * This stays null when the JSON has no list key, so getList returns null rather than an
         * empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String icon;
            private int id;
            private String name;
            private String url;
            private String type;
            private long timestamp;
            private String packageName;

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public String getPackageName() {
                return packageName;
            }
        }
    }
}
