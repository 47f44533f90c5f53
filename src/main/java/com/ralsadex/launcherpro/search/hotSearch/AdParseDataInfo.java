/*
 * Gson target for the decrypted ad response: a list of ad entries, each holding an id, icon, name,
 * package name, keywords, url, type and timestamp.
 */
package com.ralsadex.launcherpro.search.hotSearch;

import java.util.ArrayList;

public class AdParseDataInfo {
    private ArrayList<AdInfo> list;

    public ArrayList<AdInfo> getList() {
        return list;
    }

    public void setList(ArrayList<AdInfo> list) {
        this.list = list;
    }

    public static class AdInfo{
        public int id;
        public String icon;
        public String name;
        public String packageName;
        public String keywords;
        public String url;
        public String type;
        public long timestamp;
    }
}
