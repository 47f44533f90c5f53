/*
 * Builds the request for the advertising list and sends it. The other methods supply request
 * values from the device: a version tag from the package name, the SIM country and the UI
 * language. getAdListParams packs those values into a map, and getAdDataFromServer hands that map
 * to RequestManager with a one-day cache time. Results arrive only through the supplied
 * ResponseCallback.
 */
package com.ralsadex.launcherpro.search.hotSearch;

import android.app.AlarmManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.service.connect.ServiceConnectException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AdDataFromService {

    /**
     * Builds the request parameters for the advertising list.
     * @param packName
     * @param pos
     * @param num
     * @param country
     * @param language
     * @param version
     * @return
     */
    public static HashMap<String, String> getAdListParams(String packName, int pos, int num,
                                                          String country, String language, String version){
        Log.i("hot.search", "getAdListParams: "+"packName"+packName+"--pos--"+pos+"--num--"+num+"--country--"+country+"--language--"+language+"--version--"+version);
        HashMap<String, String> params;
        params = new HashMap<>();
        // Keys are sent exactly as written, including "posision". Int values become strings by
        // concatenation, so pos 3 is sent as "3".
        params.put("inner_package_name", packName);
        params.put("posision", pos + "");
        params.put("num", num + "");
        params.put("country", country);
        params.put("language", language);
        params.put("version", version);

        return params;
    }

    public static void getAdDataFromServer(Context context, ResponseCallback callback, Map<String, String> mMap){
        // AlarmManager.INTERVAL_DAY is one day in milliseconds (86,400,000). It is passed to the
        // request as the cache time.
        long cacheTime = AlarmManager.INTERVAL_DAY;
        String url = "http://ads.example/api/advertising/list";
        Log.i("hot.search", "----------url-------"+url);
        // Both request exceptions are only printed. Nothing is rethrown, so the caller gets no
        // error from this method.
        try {
            RequestManager.getInstance(context)
                    .request(callback, url, mMap, cacheTime);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ServiceConnectException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the running package name to a version tag. Any package not listed keeps "all". For
     * example, "com.tct.launcher" gives "V3", and the four launcherpro packages all give "Hi".
     */
    public static String getVision(Context contex){
        String vision = "all";
        switch (contex.getPackageName()){
            case "com.ralsadex.launcherpro":
            case "com.ralsadex.alcatel.offical.launcherpro":
            case "com.ralsadex.launcherprotwo":
            case "com.ralsadex.mibc.launcherpro":
                vision = "Hi";
                break;
            case "com.jrdcom.launcher":
                vision = "V1";
                break;
            case "com.tct.launcher":
                vision = "V3";
                break;
        }
        return vision;
    }


    /**
     * Uses the SIM country ISO code upper-cased, so "fr" becomes "FR". A null or empty code gives
     * "all".
     */
    public static String getCountry(Context context){
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getSimCountryIso();
        if (countryCode == null || countryCode.isEmpty()){
            countryCode = "all";
        }else {
            countryCode = countryCode.toUpperCase();
        }

        return countryCode;

    }


    /**
     * Takes the language code of the current configuration locale, such as "en", with its case
     * unchanged. An empty code gives "all".
     */
    public static String getLanguage(Context context){

        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language== null || language.isEmpty()){
            language = "all";
        }
        return language;
    }
}
