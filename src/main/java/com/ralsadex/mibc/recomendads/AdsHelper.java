/*
 * Static helpers for the ad server exchange. buildParams assembles the request map, and
 * parseJsonAds or parseGsonAds turn a response into ad items: each checks that status is "0",
 * Base64-decodes the data field and decrypts it with CryptoUtil.KEY. filterInstalled then drops
 * items whose package isAppInstalled finds on the device. getLauncherVersion, getSimCountry and
 * getLanguage supply device values, each falling back to "all" when nothing specific is found.
 */
package com.ralsadex.mibc.recomendads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.mibc.recomendads.GsonData.AppData;
import com.ralsadex.mibc.recomendads.model.AdsItem;
import com.ralsadex.mibc.recomendads.model.AppAdsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsHelper {

    /**
     * Every value is stored as text, and the ints are converted by concatenation, so position 3
     * and seq 10 become "3" and "10". The keys go out exactly as spelled, so renaming one changes
     * the request.
     */
    public static HashMap<String, String> buildParams(String packageName, int position, int seq, String country, String language, String version) {
        HashMap<String, String> params = new HashMap<>();
        params.put("inner_package_name", packageName);
        params.put("posision", position + "");
        params.put("num", seq + "");
        params.put("country", country);
        params.put("language", language);
        params.put("version", version);
        return params;
    }

    /**
     * Returns null for empty input and an empty list when status is not "0". On a JSONException it
     * returns whatever items were added before the failure. Every element needs icon, id, name,
     * url and timestamp, or getString throws and ends the loop. adType and mPackageName are left
     * unset here.
     */
    public static ArrayList<AppAdsItem> parseJsonAds(String result) {
        Log.i("ads.log", "result" + result);
        ArrayList<AppAdsItem> list = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            JSONObject adsJson = new JSONObject(result);
            String status = adsJson.getString("status");
            if ("0".equals(status)) {
                String dataString = adsJson.getString("data");
                // Decoding must come before decrypting, and the plaintext bytes are read with the
                // platform default charset.
                byte[] data = Base64Util.decode(dataString);
                byte[] decrypt = CryptoUtil.decrypt(data, CryptoUtil.KEY);
                String destr = new String(decrypt);
                JSONObject destrJson = new JSONObject(destr);
                String listStr = destrJson.getString("list");
                JSONArray jsonArray = new JSONArray(listStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    AppAdsItem adsItem = new AppAdsItem();
                    JSONObject adJson = (JSONObject) jsonArray.get(i);
                    adsItem.adIcon = adJson.getString("icon");
                    adsItem.adId = adJson.getString("id");
                    adsItem.adName = adJson.getString("name");
                    adsItem.adUrl = adJson.getString("url");
                    adsItem.adTime = adJson.getString("timestamp");
                    list.add(adsItem);
                    Log.i("ads.log", adsItem.toString());
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Follows the same decode-and-decrypt path as parseJsonAds, but maps the plaintext through
     * Gson into AppData and converts each ListBean with toAdsItem, so type and package name are
     * filled too. Any exception is caught and the partly filled list is returned. The list is raw
     * because toAdsItem is declared to return AdsItem, although every element is an AppAdsItem.
     */
    public static ArrayList<AppAdsItem> parseGsonAds(String result) {
        ArrayList list = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(result)) {
                return null;
            }
            JSONObject adsJson = new JSONObject(result);
            String status = adsJson.getString("status");
            if ("0".equals(status)) {
                String dataString = adsJson.getString("data");
                byte[] decode = Base64Util.decode(dataString);
                byte[] decrypt = CryptoUtil.decrypt(decode, CryptoUtil.KEY);
                String data = new String(decrypt);
                data = trimJson(data);
                Gson gson = new Gson();
                AppData appData = gson.fromJson(data, AppData.class);
                for (Iterator<AppData.ListBean> iterator = appData.getList().iterator(); iterator.hasNext(); ) {
                    AppData.ListBean listBean = iterator.next();
                    list.add(toAdsItem(listBean));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // Drops anything after the last closing brace of the decrypted JSON
    private static String trimJson(String data) {
        // With no "}" in the text, lastIndexOf gives -1 and the result is empty. For {"a":1}xx the
        // last brace is at index 6, so substring(0, 7) keeps {"a":1}.
        return data.substring(0, data.lastIndexOf("}") + 1);
    }

    /**
     * Id and timestamp arrive as numbers and are stored as decimal strings, for example id 42
     * becomes "42", matching the string fields parseJsonAds fills.
     */
    private static AdsItem toAdsItem(AppData.ListBean listBean) {
        AppAdsItem appAdsItem = new AppAdsItem();
        appAdsItem.adIcon = listBean.getIcon();
        appAdsItem.adId = Integer.toString(listBean.getId());
        appAdsItem.adName = listBean.getName();
        appAdsItem.adUrl = listBean.getUrl();
        appAdsItem.adType = listBean.getType();
        appAdsItem.adTime = Long.toString(listBean.getTimestamp());
        appAdsItem.mPackageName = listBean.getPackageName();
        return appAdsItem;
    }

    /**
     * Works on a copy, so the caller's list is never changed. Removal goes through the iterator,
     * which avoids ConcurrentModificationException during the loop. A null argument makes addAll
     * throw.
     */
    public static ArrayList<AppAdsItem> filterInstalled(Context context, ArrayList<AppAdsItem> list) {
        ArrayList<AppAdsItem> result = new ArrayList<>();
        result.addAll(list);
        if (result != null && !result.isEmpty())
            for (Iterator<AppAdsItem> iterator = result.iterator(); iterator.hasNext(); ) {
                AppAdsItem item = iterator.next();
                if (isAppInstalled(context, item.mPackageName)) {
                    iterator.remove();
                }
            }
        return result;
    }

    /**
     * Looks the package up with flags 0. NameNotFoundException means not installed and is only
     * logged, so true comes only from a found ApplicationInfo. The lookup holds the lock on the
     * context's Class object, which serialises calls from all contexts of that class.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        synchronized (context.getClass()) {
            try {
                info = pm.getApplicationInfo(uri, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return info != null;
        }
    }

    /**
     * Maps the host app's own package name to a tag: one package gives "V1", three give "Hi", one
     * gives "V3", and any other gives "all".
     */
    public static String getLauncherVersion(Context context) {
        String launcherPackageName = context.getPackageName();
        String version = "all";
        switch (launcherPackageName) {
            case "com.jrdcom.launcher":
                version = "V1";
                break;
            case "com.ralsadex.launcherpro":
            case "com.ralsadex.alcatel.offical.launcherpro":
            case "com.ralsadex.launcherprotwo":
                version = "Hi";
                break;
            case "com.tct.launcher":
                version = "V3";
                break;
            default:
                break;
        }
        return version;
    }

    /**
     * Upper-cases the SIM's ISO country code, so "fr" becomes "FR". A null or empty code yields
     * "all".
     */
    public static String getSimCountry(Context context) {
        String iso = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            return "all";
        } else {
            return iso.toUpperCase();
        }
    }

    /**
     * Takes the language of the resources' configured locale, for example "en", and returns "all"
     * when it is null or empty.
     */
    public static String getLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language == null || language.isEmpty() ? "all" : language;
    }
}
