/*
 * Fetches a list of strings from the server's icon/iconList endpoint by posting device and app
 * details as a form. getAppListFromNet is the public entry point. It checks connectivity and signs
 * an empty value list. It then has buildAppListRequest gather each field through ApiCommonHelper
 * and pass them to buildIconListRequest, executes the request through HttpUtil, and unwraps the
 * parsed IconListEntity. The class holds no state, and failures while building, sending or parsing
 * the request yield null rather than an exception.
 */
package com.ralsadex.tw.tw.api.ApplistApi;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.ralsadex.hawk.common.ScreenInfo;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.util.ArrayList;
import java.util.List;

public class AppListApi implements NoNeedProguard {


    /**
     * The second Context is used only for its package name, which picks the app whose theme
     * version code and name are sent; the first Context supplies every other device value.
     */
    private static Request buildAppListRequest(Context context, Context packageName, String sign) {
        Context mContext = context;
        String pkg = packageName.getPackageName();
        Integer userId = ApiCommonHelper.getUserId();
        String imei = ApiCommonHelper.getImei(mContext);
        String imsi = ApiCommonHelper.getImsi(mContext);
        String model = ApiCommonHelper.getModel();
        String language = ApiCommonHelper.getLanguage();
        String screenSize = getScreenSizeString(mContext);
        String network = ApiCommonHelper.getNetwork(mContext);
        String reqFrom = ApiCommonHelper.getReqFrom();
        Integer versionCode = ApiCommonHelper.getThemeVersionCode(mContext, pkg);
        String versionName = ApiCommonHelper.getThemeVersionName(mContext, pkg);
        String osVersion = ApiCommonHelper.getOsVersion();
        Integer osVersionCode = ApiCommonHelper.getOsVersionCode();
        String channel = ApiCommonHelper.getChannel(mContext);
        Integer expectServerCompress = ApiCommonHelper.getExpectServerCompress();

        return buildIconListRequest(sign, imei, imsi, userId, model, language, screenSize, network, reqFrom, versionCode, versionName, osVersion,
                osVersionCode, channel, expectServerCompress);
    }


    public static List<String> getAppListFromNet(Context mContext, Context packageName) {
        // Returns null early only when the network-state permission check passes and the device
        // reports no connection; when the permission check fails, the request is still attempted.
        if (PermissionUtils.checkAccessNetworkState(mContext) && (!NetworkConnectivityManager.isNetworkConnected(mContext))) {
            return null;
        }
        // The signature is computed over an empty value list, so it depends on no request field,
        // and it is sent as the sign form field.
        String signStr = SignUtils.sign(new ArrayList<String>(0));

        List<String> list = null;
        try {
            // Building the request is inside the try, so an exception from an ApiCommonHelper
            // call, or from unboxing a null Integer in buildIconListRequest, is logged and null is
            // returned.
            Request  tRequest =  buildAppListRequest(mContext, packageName, signStr);
            IconListEntity iconListEntity = HttpUtil.executeTyped(new ApiRequest(tRequest), IconListEntity.class);
            // A missing response, any status other than 0, or a missing data block each return
            // null; on success data.list is returned, which may itself be null.
            if (iconListEntity == null) {
                return list;
            }
            if (iconListEntity.status != 0) {
                return list;
            }
            if(iconListEntity.data == null) return list;
            list = iconListEntity.data.list;

        } catch(Exception e) {
            Log.w("TS" ,"error",e);
        }

        return list;
    }

    /**
     * Posts every value as a form field to ApiCommonHelper.getEnvUri() followed directly by
     * "icon/iconList"; Integer.toString unboxes the Integer parameters, so a null one throws
     * NullPointerException.
     */
    private static Request buildIconListRequest(
            String sign,
            String imei,
            String imsi,
            Integer userId,
            String model,
            String language,
            String screenSize,
            String network,
            String reqFrom,
            Integer version_code,
            String version_name,
            String os_version,
            Integer os_version_code,
            String channel,
            Integer expect_sever_compress) {
        FormEncodingBuilder requestBody = new FormEncodingBuilder();
        requestBody.add("imsi", imsi);
        requestBody.add("os_version_code", Integer.toString(os_version_code));
        requestBody.add("screen_size", screenSize);
        requestBody.add("model", model);
        requestBody.add("language", language);
        requestBody.add("version_code", Integer.toString(version_code));
        requestBody.add("imei", imei);
        requestBody.add("user_id", Integer.toString(userId));
        requestBody.add("network", network);
        requestBody.add("req_from", reqFrom);
        requestBody.add("version_name", version_name);
        requestBody.add("os_version", os_version);
        requestBody.add("channel", channel);
        requestBody.add("expect_server_compress", Integer.toString(expect_sever_compress));
        requestBody.add("sign", sign);
        return new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "icon/iconList")
                .post(requestBody.build())
                .build();
    }

    /**
     * Formats the screen as width, asterisk, height with no spaces; e.g. 720 and 1280 give
     * "720*1280".
     */
    private static String getScreenSizeString(Context context) {
        ScreenInfo screenInfo = new ScreenInfo(context);
        return screenInfo.getScreenWidth() + "*" + screenInfo.getScreenHeight();
    }
}
