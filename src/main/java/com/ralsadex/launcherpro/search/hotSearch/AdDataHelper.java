/*
 * Turns an advertising-list response into ad entries. The JSON envelope must have status "0". Its
 * data string is then Base64-decoded, decrypted with CryptoUtil's key, trimmed after the last '}',
 * and read by Gson into AdParseDataInfo. The class also maps one entry to a display bean and
 * copies the site and game lists.
 */
package com.ralsadex.launcherpro.search.hotSearch;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.launcherpro.search.data.hotSite.HotSiteList;
import com.ralsadex.launcherpro.search.data.hotgame.HotGameList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdDataHelper {

    /**
     * Returns null for empty input. Returns an empty list when the status is not "0" or any step
     * throws. Otherwise it returns Gson's list, which is null if the JSON has no "list" field. The
     * method is synchronized on the class.
     */
    public static synchronized ArrayList<AdParseDataInfo.AdInfo> gsonParse(String data) {
        ArrayList<AdParseDataInfo.AdInfo> list = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(data))
                return null;
            JSONObject object = new JSONObject(data);
            if ("0".equals(object.getString("status"))) {
                String jsonData = object.getString("data");

                byte[] decodeBytes = Base64Util.decode(jsonData);
                byte[] decodeText = CryptoUtil.decrypt(decodeBytes,
                        CryptoUtil.secretKey);

                // The decrypted bytes are read with the platform default charset.
                String json = new String(decodeText);

                String o = decodeGson(json);
                AdParseDataInfo adParseDataInfo = new Gson().fromJson(o, AdParseDataInfo.class);
                list = adParseDataInfo.getList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }



    /**
     * Drops every character after the last '}', so "{...}xx" becomes "{...}". If there is no '}',
     * lastIndexOf gives -1 and the result is the empty string.
     */
    private static String decodeGson(String data) {

        int index = data.lastIndexOf("}");
        String fixedText = data.substring(0, index + 1);
        return fixedText;
    }



    /**
     * Copies only icon, name and url. The other entry fields are not carried over.
     */
    private static AdSearchInfo appGsonToAdsItem(AdParseDataInfo.AdInfo mAdInfo){
        AdSearchInfo info = new AdSearchInfo();
        info.mSearchIcon = mAdInfo.icon;
        info.mSearchTitle = mAdInfo.name;
        info.mSearchUrl = mAdInfo.url;
        return info;
    }
    // 站点
    public static ArrayList<Object> refreshSiteData(List<Object> hotlist, HotSiteList defaultList){

        // Returns a new list holding hotlist's elements in the same order. Changing the returned
        // list does not change hotlist.
        ArrayList<Object> newList = new ArrayList<>();
        newList.addAll(hotlist);
        if (newList == null || newList.isEmpty()){
            return newList;
        }

        for (Object obj:newList){
        }

        return newList;
    }
    // 游戏
    public static ArrayList<Object> refreshGameData(List<Object> hotlist, HotGameList defaultList){

        // Like refreshSiteData, this returns a new list in hotlist's order.
        ArrayList<Object> newList = new ArrayList<>();
        newList.addAll(hotlist);
        if (newList == null || newList.isEmpty()){
            return newList;
        }

        for (Object obj:newList){
        }

        return newList;
    }
}
