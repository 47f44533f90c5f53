/*
 * Holds one hot search word with its click and delete addresses, and opens the click address when
 * the item is acted on. doAction passes keyword and clickUrl to itemClick. itemClick loads the
 * address in the given SearchWebViewImL or, when none is given, through an external view intent,
 * then reports the click to Analytics.
 */
package com.ralsadex.launcherpro.search.data.hotWord;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.net.core.unit.TelephonyInfo;
import com.ralsadex.launcherpro.search.analytics.Analytics;
import com.ralsadex.launcherpro.search.analytics.EventNames;
import com.ralsadex.launcherpro.search.view.SearchWebViewImL;

import java.util.Arrays;
import java.util.HashMap;

public class HotWordInfo {

    public long score;
    public int promoted;
    public String keyword;//搜索关键词
    public int[] categories;//关键词分类
    public String clickUrl;//点击的url
    public String deleteUrl;//删除的url

    @Override
    public String toString() {
        return "HotWordInfo{" +
                "score=" + score +
                ", promoted=" + promoted +
                ", keyword='" + keyword + '\'' +
                ", categories=" + Arrays.toString(categories) +
                ", clickUrl='" + clickUrl + '\'' +
                ", deleteUrl='" + deleteUrl + '\'' +
                '}';
    }
    public void doAction(Context context, SearchWebViewImL webViewIm){
        itemClick(webViewIm,context, keyword,clickUrl);
    }
    /**
     * 点击将关键词搜索出来
     * @param keyword 搜索的关键词
     */
    private void itemClick(SearchWebViewImL webviewIm ,Context context,String keyword, String url) {
        if(webviewIm == null){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // NEW_TASK lets the intent start from a Context that is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                context.startActivity(intent);
            }catch(ActivityNotFoundException e){
                // If nothing handles the view intent, falls back to launching one fixed browser
                // component without the address. If that is absent too, the error is only printed.
                try{
                    Intent browserIntent = new Intent();
                    ComponentName componentName = new ComponentName(
                            "com.lenovo.browser",
                            "com.lenovo.browser.LeMainActivity");
                    browserIntent.setComponent(componentName);
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browserIntent);
                }catch (ActivityNotFoundException exception){
                    exception.printStackTrace();
                }

            }
        }else{
            webviewIm.loadUrl(url);
        }

        // The click is reported whichever branch ran, even when both launches failed. Example:
        // keyword news with SIM country us gives keyword=news, device=the Build.MODEL string and
        // Country=us. With an empty country the Country key is left out.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("keyword",keyword);
        map.put("device", Build.MODEL);
        String country = TelephonyInfo.getInstance(context).getSimCountryIso();
        if(!TextUtils.isEmpty(country)){
            map.put("Country",country);
        }
        Analytics.getInstance().track(EventNames.SEARCH_HOT_WORD_CLICK,map);

    }
}
