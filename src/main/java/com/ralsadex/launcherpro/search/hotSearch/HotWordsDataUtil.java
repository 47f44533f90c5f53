/*
 * Fetches and prepares hot search words. getHotWordUrl builds the trends URL from a Base64 device
 * key, the locale and a local IP. getHotWordDataFromServer requests that URL through
 * RequestManager. getHotWordList parses the JSON array reply into HotWordInfo beans. The remaining
 * helpers pick a random subset, take the top four keywords by score, or strip hot-word rows out of
 * a mixed list.
 */
package com.ralsadex.launcherpro.search.hotSearch;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.unit.Base64Util;
import com.net.core.unit.TelephonyInfo;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordInfo;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordList;
import com.ralsadex.launcherpro.search.data.hotWord.HotWordTitle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWordsDataUtil {

    /**
     * The order of query parameters depends on which values exist. user_id comes first when there
     * is a key, user_ip leads when there is no key, and c comes last. For example, key "abc=", no
     * ip and locale "en_US" give "?user_id=abc%3D&c=en_US". With no values at all, the URL has no
     * query.
     */
    public static String getHotWordUrl(Context context){
        String userKey = encodeParam(getEncodeIMEI(context));
        String locale = encodeParam(getLocal(context));
        String ip = encodeParam(IpUtil.getLocalIP(context));
        StringBuffer urlStrBuffer = new StringBuffer();
        urlStrBuffer.append("https://trends.mobitech-search.xyz/v1/trends/YOUR_PARTNER_ID");
        boolean hasLocal = false;
        if (locale != null && !locale.isEmpty()){
            hasLocal = true;
        }

        if (userKey != null && !userKey.isEmpty()){
            urlStrBuffer.append("?user_id="+userKey);
            if (ip != null){
                urlStrBuffer.append("&user_ip="+ip);
            }
            if (hasLocal){
                urlStrBuffer.append("&c="+locale);
            }
        }else {
            if (ip!=null){
                urlStrBuffer.append("?user_ip="+ip);
                if (hasLocal){
                    urlStrBuffer.append("&c="+locale);
                }
            }else {
                if (hasLocal){
                    urlStrBuffer.append("?c="+locale);
                }
            }

        }
        Log.i("hot.search", "getHotWordUrl: ***"+urlStrBuffer.toString());
        return urlStrBuffer.toString();
    }

    /**
     * A null value stays null. UTF-8 is a charset every Java platform must support, so the
     * raw-value fallback is not reached in practice.
     */
    private static String encodeParam(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns a new empty map on every call.
     */
    public static HashMap<String, String> getHotWordParams(Context context){
        HashMap<String, String> params = new HashMap<>();
        return params;
    }

    /**
     * Base64-encodes the device key's bytes in the default charset. It returns null when the key
     * is null or empty, and the URL then has no user_id.
     */
    private static String getEncodeIMEI(Context context) {

        TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(context);
        String key = telephonyInfo.getDeviceKey();
        if (key != null && !key.isEmpty()){
            byte[] keyBty = key.getBytes();
            key = Base64Util.encode(keyBty);
            return key;
        }
        return null;
    }

    private static String getLocal(Context context) {

        Resources res = context.getResources();

        //应用的语言设置信息
        Configuration conf = res.getConfiguration();
        Locale curLocal = conf.locale;
        // Locale.toString gives forms such as "en_US", or just "en" when the locale has no
        // country.
        String local = curLocal.toString();

        return local;
    }

    /**
     * 从服务器获取热词，结果通过回调返回
     * @param context
     * @param callback 回调 在这获取热词数据
     */
    public static void getHotWordDataFromServer(Context context, ResponseCallback callback, Map<String, String> mMap){
        // Unlike the ad request, no cache time is passed here. mMap is forwarded unchanged.
        String url = getHotWordUrl(context);
        RequestManager.getInstance(context)
                .request(callback, url, mMap);
    }

    /**
     * 解析热词 JSON 数组
     * @param content
     * @return
     */
    public static ArrayList<HotWordInfo> getHotWordList(String content){
        // Each element must be an object with score, promoted, keyword, clickUrl and deleteUrl. A
        // missing key or malformed JSON raises JSONException, which ends parsing there and returns
        // the entries already added.
        ArrayList<HotWordInfo> mHotWordList = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(content);
            for (int i = 0; i < jsonarray.length(); i++) {
                HotWordInfo bean = new HotWordInfo();
                Object jsonObj = jsonarray.get(i);
                JSONObject object = (JSONObject)jsonObj;

                long score = object.getLong("score");
                int promoted = object.getInt("promoted");
                String keyWord = object.getString("keyword");
                String clickR = object.getString("clickUrl");
                String deleteUrl = object.getString("deleteUrl");
                bean.score = score;
                bean.promoted = promoted;
                bean.keyword = keyWord;
                bean.clickUrl = clickR;
                bean.deleteUrl = deleteUrl;
                mHotWordList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("hot.search", "---getHotWordList--size---"+mHotWordList.size());
        return mHotWordList;
    }

    /**
     * Only when the list has more than count entries does this draw random indexes, keeping
     * entries that contains() has not seen yet, until count are gathered. For example, with 10
     * entries and count 4 it returns 4 distinct entries in draw order. Otherwise it returns the
     * input list itself, not a copy.
     */
    public static ArrayList<HotWordInfo> randomData(ArrayList<HotWordInfo> hotWordsFromService, int count) {
        int Size = hotWordsFromService.size();
        ArrayList<HotWordInfo> elename=new ArrayList<>();
        if(Size > count){
            Random random=new Random();
            int j;

            do {
                j=random.nextInt(Size);
                HotWordInfo obj = hotWordsFromService.get(j);
                if (!elename.contains(obj)) {
                    elename.add(obj);
                }
            }while(elename.size() < count);
        }else {
            return hotWordsFromService;
        }
        return elename;
    }

    /**
     * 刷新后更新数据
     */
    public static ArrayList<Object> refreshData(List<Object> hotWordsFromService, HotWordList defaultList) {
        // Returns a new list with the same elements in the same order. defaultList is not read.
        ArrayList<Object> newList = new ArrayList<>();
        newList.addAll(hotWordsFromService);
        if (newList == null || newList.isEmpty()){
            return newList;
        }
        for (Object obj:newList){
        }
        return newList;
    }

    /**
     * 返回按score排序的前4个数据
     * @param hotWordsFromService
     * @return
     */
    public static ArrayList<String> sortByScore(ArrayList<HotWordInfo> hotWordsFromService) {
        // Sorts a copy in descending score order. Collections.sort is stable, so equal scores keep
        // their input order. Scores 5, 9, 7, 9, 1 give the keywords for 9, 9, 7 and 5.
        ArrayList<HotWordInfo> temps = new ArrayList<>();
        temps.addAll(hotWordsFromService);
        Collections.sort(temps, new Comparator<HotWordInfo>() {
            @Override
            public int compare(HotWordInfo lhs, HotWordInfo rhs) {

                if (lhs.score<rhs.score)  return 1;
                if (lhs.score==rhs.score)  return 0;
                return -1;
            }
        });

        ArrayList<String> list = new ArrayList<>();

        for (HotWordInfo bean: temps) {
            list.add(bean.keyword);
        }

        if(list.size() > 4){
            // Copying the subList keeps the result from being a view backed by the longer list.
            list =  new ArrayList<>(list.subList(0, 4));
        }
        return list;
    }

    /**
     * Removes HotWordList and HotWordTitle entries in place through the iterator, so the list must
     * support removal. A null or empty list is left as it is.
     */
    public static void removeList(List<Object> hotWordList){
        if (hotWordList == null || hotWordList.isEmpty()){
            return;
        }
        Iterator<Object> iterator = hotWordList.iterator();
        while (iterator.hasNext()){
            Object obj = iterator.next();
            if (obj instanceof HotWordList){
                iterator.remove();
            }
            if (obj instanceof HotWordTitle){
                iterator.remove();
            }

        }
    }
}
