/*
 * Asks a remote service which category each given package belongs to and files every answer into
 * the static AppTypeMap under a Type. jsonLoad builds the request parameters with getParams and
 * sends them through RequestManager. In the response callback it Base64-decodes and decrypts the
 * data field, parses the category list, maps each category name through getAppType and appends the
 * package to that Type's list. A listener registered beforehand with setListener is told of
 * success or of a network failure. isfinish is set in those two cases so other code can poll for
 * completion.
 */
package com.ralsadex.launcherpro.defaultScreen;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.net.core.unit.DeviceInfoParams;
import com.net.core.unit.TelephonyInfo;
import com.ralsadex.launcherpro.LauncherApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DefaultFolderLoader {

    /**
     * Volatile because it is written from the request callback and may be read on another thread.
     * It starts false and becomes true after a network failure or a fully parsed response; nothing
     * here sets it back to false.
     */
    public static volatile boolean isfinish = false;
    /**
     * One listener shared by every load. Setting a new one replaces the old one, and a null
     * listener simply means no callbacks are made.
     */
    private static LoadListener listener;
    private static final String FOLD_TYPE_URL = "https://folder-api.example/folder-api/api/app/categories";

    /**
     * Filled only by jsonLoad. Lists are appended to and never cleared here, so a second load adds
     * its packages after those of the first, duplicates included.
     */
    public static HashMap<Type, ArrayList<String>> AppTypeMap = new HashMap<Type, ArrayList<String>>();

    public static void setListener(LoadListener listene) {
        listener = listene;
    }


    public interface LoadListener {
        void onSuccess();

        void onProgress(int progress);

        void onFailure2();
    }

    /**
     * Category keys shared with DefaultFolder. def is what getAppType returns for any category
     * name it does not recognise.
     */
    public enum Type {
        def,
        Travel,
        Tools,
        Themes,
        Strategy,
        Sports,
        Social,
        Shopping,
        Racing,
        Others,
        Lifestyle,
        Game,
        Entertainment,
        Education,
        Casual,
        Cards,
        Adventure,
        Google;

    }


    /**
     * Returns at once, and the result arrives later through the callback. The whole list is sent
     * as one comma-separated packageNames parameter.
     */
    public static void jsonLoad(List<String> list, final Context context) {
        HashMap<String, String> params = getParams(list);
        RequestManager.getInstance(context).request(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The listener hears onFailure2 before isfinish is set, so a poller that sees true
                // knows the listener has already been called.
                if (listener != null) {
                    listener.onFailure2();
                }
                isfinish = true;
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                // An empty or null body is ignored: no callback fires and isfinish stays false.
                if (!TextUtils.isEmpty(response)) {
                    FolderItemPackageInfo clothingEntityInfo = JSON.parseObject(response, FolderItemPackageInfo.class);

                    if (clothingEntityInfo == null) {//服务器返回的json是空的
                        return;
                    } else {
                        try {
                            // The data field holds Base64 text. It is decoded to bytes, decrypted
                            // with CryptoUtil.KEY, and then read as a string in the platform
                            // default charset.
                            byte[] e = Base64Util.decode(clothingEntityInfo.data);
                            byte[] decode = CryptoUtil.decrypt(e, CryptoUtil.KEY);
                            String str = new String(decode);
                            // Keeps the text up to and including the first ']' and drops anything
                            // after it. It then wraps the array as the categories field so that it
                            // parses as a DataBean. Example: [{...},{...}]xyz becomes
                            // {"categories":[{...},{...}]}.
                            str = str.substring(0, str.indexOf("]") + 1);
                            str = "{\"categories\":" + str + "}";
                            FolderItemPackageInfo.DataBean bean = JSON.parseObject(str, FolderItemPackageInfo.DataBean.class);
                            // Each entry pairs a category name with a package name. getAppType
                            // turns the name into a Type, and the package is appended to that
                            // Type's list, which is created on first use.
                            for (FolderItemPackageInfo.DataBean.CategoriesBean categoriesBean : bean.getCategories()) {

                                if (AppTypeMap.containsKey(getAppType(categoriesBean.getCategoryName()))) {
                                    AppTypeMap.get(getAppType(categoriesBean.getCategoryName())).add(categoriesBean.getPackageName());
                                } else {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(categoriesBean.getPackageName());
                                    AppTypeMap.put(getAppType(categoriesBean.getCategoryName()), list);
                                }
                            }

                            for (Map.Entry<Type, ArrayList<String>> entry : AppTypeMap.entrySet()) {
                                Type type = entry.getKey();
                                ArrayList<String> strings = entry.getValue();
                            }
                            // Success is reported only after every entry has been filed, and
                            // isfinish is set after the listener returns.
                            if (listener != null) {
                                listener.onSuccess();
                            }
                            isfinish = true;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                }
            }
        }, FOLD_TYPE_URL, params);

    }


    /**
     * Starts from the device parameters built by DeviceInfoParams and adds this app's package
     * name, the country code read by TelephonyInfo, and the package list. The list value is its
     * toString with the brackets cut off: [a.b, c.d] becomes "a.b, c.d", and an empty list becomes
     * an empty string.
     */
    public static HashMap<String, String> getParams(List<String> list) {
        Context c = LauncherApplication.getInstance().getApplicationContext();
        HashMap params = DeviceInfoParams.buildParams(c);
        params.put("expect_server_compress", "0");
        params.put("inner_package_name", c.getPackageName());
        params.put("country", TelephonyInfo.getInstance(c).readCountryCode());
        params.put("packageNames",list.toString().substring(1,list.toString().length()-1));
        return params;
    }

    /**
     * Matches case-insensitively, in the order written. Personalization maps to Themes, both
     * Adventure and Action map to Adventure, and any name not listed, including an empty one, maps
     * to def.
     */
    private static Type getAppType(String type) {
        return type.equalsIgnoreCase("Travel") ? Type.Travel : (type.equalsIgnoreCase("Tools") ? Type.Tools : (type.equalsIgnoreCase("Personalization") ? Type.Themes : (type.equalsIgnoreCase("Strategy") ? Type.Strategy : (type.equalsIgnoreCase("Sports") ? Type.Sports : (type.equalsIgnoreCase("Social") ? Type.Social : (type.equalsIgnoreCase("Shopping") ? Type.Shopping : (type.equalsIgnoreCase("Racing") ? Type.Racing : (type.equalsIgnoreCase("Others") ? Type.Others : (type.equalsIgnoreCase("Lifestyle") ? Type.Lifestyle : (type.equalsIgnoreCase("Game") ? Type.Game : (type.equalsIgnoreCase("Entertainment") ? Type.Entertainment : (type.equalsIgnoreCase("Education") ? Type.Education : (type.equalsIgnoreCase("Casual") ? Type.Casual : (type.equalsIgnoreCase("Cards") ? Type.Cards : (!type.equalsIgnoreCase("Adventure") && !type.equalsIgnoreCase("Action") ? (type.equalsIgnoreCase("google") ? Type.Google : Type.def) : Type.Adventure)))))))))))))));
    }


}
