/*
 * Requests banner data from three server endpoints: banner/List and banner/themeList each return a
 * BannerEntity, and banner/detail returns a BannerDetailEntity for one id. Each public method
 * gathers device and app details through ApiCommonHelper and TWEnvHelp. It then passes them to a
 * private builder, which signs a few of the values with SignUtils and posts all of them as a form
 * to the base URI from ApiCommonHelper.getEnvUri(). The request is executed through HttpUtil, and
 * the parsed result is kept only when its status is 0. The class holds no state, so the methods do
 * not depend on each other or on call order.
 */
package com.ralsadex.tw.tw.api.BannerApi;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.util.ArrayList;
import java.util.List;

public class BannerApi implements NoNeedProguard {

    private static final String TAG = "BannerApi";

    /**
     * Builds the banner/List request, which includes a picture size from ApiCommonHelper, and
     * returns the parsed entity, or null for a missing response, a non-zero status or a failed
     * call. Unlike getBannerDetailEntity, it makes no connectivity check first. Gathering fields
     * and building the request happen before the try, so an exception there reaches the caller
     * instead of being logged.
     */
    public static BannerEntity getBannerListEntity(Context context) {
        Context mContext =  context;
        String pkg = mContext.getPackageName();
        int status = -1;

        int launcherVersion = ApiCommonHelper.getLauncherVersionCode(mContext, pkg);
        String launcherMode = ApiCommonHelper.getLauncherMode(mContext);
        String pictureSize = ApiCommonHelper.getPictureSize();
        String imei = ApiCommonHelper.getImei(mContext);
        String imsi = ApiCommonHelper.getImsi(TWEnvHelp.getApplicationContext());
        Integer userId = ApiCommonHelper.getUserId();
        String model = ApiCommonHelper.getModel();
        String language = ApiCommonHelper.getLanguage();
        // The width is paired with a height derived from it by getScaledHeight, not with the real
        // screen height; the IMSI on the line above is read through the application context rather
        // than the passed one.
        String screenSize = getScaledHeight(TWEnvHelp.getScreenInfo().getScreenWidth());
        String network = ApiCommonHelper.getNetwork(mContext);
        String reqFrom = ApiCommonHelper.getReqFrom();
        int versionCode = ApiCommonHelper.getThemeVersionCode(mContext, pkg);
        String versionName = ApiCommonHelper.getThemeVersionName(mContext, pkg);
        String osVersion = ApiCommonHelper.getOsVersion();
        int osVersionCode = ApiCommonHelper.getOsVersionCode();
        String channel = ApiCommonHelper.getChannel(mContext);
        Integer expectServerCompress = ApiCommonHelper.getExpectServerCompress();
        Request request = buildBannerListRequest(launcherVersion, launcherMode,
                pictureSize, imei, imsi, userId, model, language, screenSize, network, reqFrom, versionCode, versionName,
                osVersion, osVersionCode, channel, expectServerCompress);

        BannerEntity bannerEntity = null;

        // Timing starts just before execution, and the finally block logs the elapsed milliseconds
        // on every exit, including the early returns.
        long time = System.currentTimeMillis();
        try {
            bannerEntity = HttpUtil.executeTyped(new ApiRequest(request), BannerEntity.class);
            if (bannerEntity == null) {
                return bannerEntity;
            }
            status = bannerEntity.status;
            // Only status 0 counts as success; any other value discards the entity and returns
            // null.
            if (status != 0) {
                return null;
            }
        }catch(Exception e) {
            // If executeTyped throws, bannerEntity is still null, so null is returned after the
            // warning is logged.
            Log.w(TAG, "error", e);
        } finally {
            long interval = (System.currentTimeMillis() - time);
            Log.d("time","getBannerEntity = "+interval);
        }
        return bannerEntity;
    }


    /**
     * The signature covers only launcherVersion, launcherModel and pictureSize, in that order; all
     * fields, including those three, go into the form beside it. Integer.toString unboxes userId
     * and expect_sever_compress, so a null value throws.
     */
    private static Request buildBannerListRequest(int launcherVersion, String launcherModel, String pictureSize,
                                                  String imei,String imsi,Integer userId,String model,String language,String screenSize,
                                                  String network,String reqFrom, int version_code,String version_name,String os_version,
                                                  int os_version_code,String channel,Integer expect_sever_compress) {

        List<String> stringForSign = new ArrayList<String>();
        stringForSign.add(Integer.toString(launcherVersion));
        stringForSign.add(launcherModel);
        stringForSign.add(pictureSize);
        String sign = SignUtils.sign(stringForSign);

        RequestBody requestBody = new FormEncodingBuilder()
                .add("launcherVersion", Integer.toString(launcherVersion))
                .add("launcherModel", launcherModel)
                .add("pictureSize", pictureSize)
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(userId))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screenSize)
                .add("network", network)
                .add("req_from", reqFrom)
                .add("version_code", Integer.toString(version_code))
                .add("version_name", version_name)
                .add("os_version", os_version)
                .add("os_version_code", Integer.toString(os_version_code))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expect_sever_compress))
                .build();
        // The path is appended to the base URI with no separator inserted between them.
        String url = ApiCommonHelper.getEnvUri() + "banner/List";
        Request mRequest = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        return mRequest;
    }

    /**
     * Fetches the detail entry for one banner id and returns null without any request when no
     * network is connected. Request building comes before the try, so its exceptions reach the
     * caller; a failed call, a missing response or a non-zero status returns null.
     */
    public static BannerDetailEntity getBannerDetailEntity(Context context, String id) {
        BannerDetailEntity bannerEntity = null;
        if(!NetworkConnectivityManager.isNetworkConnected(context)){
            return bannerEntity ;
        }
        Request request = getBannerDetailRequest(context, id);

        long time = System.currentTimeMillis();
        try {
            bannerEntity = HttpUtil.executeTyped(new ApiRequest(request), BannerDetailEntity.class);
            Log.d("dan","entity = "+bannerEntity);
            if (bannerEntity == null) {
                return bannerEntity;
            }
            if (bannerEntity.status != 0) {
                return null;
            }
        }catch(Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            long interval = (System.currentTimeMillis() - time);
            Log.d("time","getThemeDetailsEntity = "+interval);
        }
        return bannerEntity;
    }

    /**
     * Collects the same device and app fields as the list methods, but sends no picture size and
     * reports the real screen width and height, e.g. "1080*1920", rather than a derived height.
     */
    private static Request getBannerDetailRequest(Context context, String id) {
        Context mContext =  context;
        String pkg = mContext.getPackageName();
        int launcherVersion = ApiCommonHelper.getLauncherVersionCode(mContext, pkg);
        String launcherMode = ApiCommonHelper.getLauncherMode(mContext);
        String imei = ApiCommonHelper.getImei(mContext);
        String imsi = ApiCommonHelper.getImsi(mContext);
        Integer userId = ApiCommonHelper.getUserId();
        String model = ApiCommonHelper.getModel();
        String language = ApiCommonHelper.getLanguage();
        String screenSize = getBannerDetailsImageSize(TWEnvHelp.getScreenInfo().getScreenWidth(), TWEnvHelp.getScreenInfo().getScreenHeight());
        String network = ApiCommonHelper.getNetwork(mContext);
        String reqFrom = ApiCommonHelper.getReqFrom();
        int versionCode = ApiCommonHelper.getThemeVersionCode(mContext, pkg);
        String versionName = ApiCommonHelper.getThemeVersionName(mContext, pkg);
        String osVersion = ApiCommonHelper.getOsVersion();
        int osVersionCode = ApiCommonHelper.getOsVersionCode();
        String channel = ApiCommonHelper.getChannel(mContext);
        Integer expectServerCompress = ApiCommonHelper.getExpectServerCompress();

        return buildBannerDetailRequest(id,launcherVersion,launcherMode, imei, imsi, userId, model, language, screenSize, network, reqFrom,
                versionCode, versionName, osVersion, osVersionCode, channel, expectServerCompress);

    }


    /**
     * Signs launcherVersion, launcherModel and the banner id, in that order, then posts those
     * values with the device fields to banner/detail, with id and sign as the last two fields.
     */
    private static Request buildBannerDetailRequest(String id, int launcherVersion, String launcherModel,
                                                    String imei,String imsi,Integer userId,String model,String language,
                                                    String screenSize, String network, String reqFrom, int versionCode,String versionName,
                                                    String osVersion, int osVersionCode,String channel,Integer expectServerCompress) {

        // The value only sets the list's starting capacity; the list grows to hold its three
        // entries.
        int theme_list_num = 1;
        List<String> stringForSign = new ArrayList<String>(theme_list_num);
        stringForSign.add(Integer.toString(launcherVersion));
        stringForSign.add(launcherModel);
        stringForSign.add(id);
        String sign = SignUtils.sign(stringForSign);

        FormEncodingBuilder requestBody = new FormEncodingBuilder();
            requestBody.add("launcherVersion", Integer.toString(launcherVersion));
            requestBody.add("launcherModel", launcherModel);
            requestBody.add("imsi",imsi);
            requestBody.add("os_version_code",Integer.toString(osVersionCode));
            requestBody.add("screen_size",screenSize);
            requestBody.add("model",model);
            requestBody.add("language",language);
            requestBody.add("version_code",Integer.toString(versionCode));
            requestBody.add("imei",imei);
            requestBody.add("user_id",Integer.toString(userId));
            requestBody.add("network",network);
            requestBody.add("req_from",reqFrom);
            requestBody.add("version_name",versionName);
            requestBody.add("os_version",osVersion);
            requestBody.add("channel",channel);
            requestBody.add("expect_server_compress",Integer.toString(expectServerCompress));
            requestBody.add("id", id);
            requestBody.add("sign", sign);

        String url = ApiCommonHelper.getEnvUri() + "banner/detail";
        Request mRequest = new Request.Builder()
                .url(url)
                .post(requestBody.build())
                .build();
        return mRequest;
    }

    /**
     * Does the same as getBannerListEntity but without a picture size, and sends the request to
     * banner/themeList; the same null results and timing log apply.
     */
    public static BannerEntity getBannerEntity(Context context) {
        Context mContext =  context;
        String pkg = mContext.getPackageName();
        int status = -1;

        int launcherVersion = ApiCommonHelper.getLauncherVersionCode(mContext, pkg);
        String launcherMode = ApiCommonHelper.getLauncherMode(mContext);
        String imei = ApiCommonHelper.getImei(mContext);
        String imsi = ApiCommonHelper.getImsi(TWEnvHelp.getApplicationContext());
        Integer userId = ApiCommonHelper.getUserId();
        String model = ApiCommonHelper.getModel();
        String language = ApiCommonHelper.getLanguage();
        String  screenSize = getScaledHeight(TWEnvHelp.getScreenInfo().getScreenWidth());
        String network = ApiCommonHelper.getNetwork(mContext);
        String reqFrom = ApiCommonHelper.getReqFrom();
        int versionCode = ApiCommonHelper.getThemeVersionCode(mContext, pkg);
        String versionName = ApiCommonHelper.getThemeVersionName(mContext, pkg);
        String osVersion = ApiCommonHelper.getOsVersion();
        int osVersionCode = ApiCommonHelper.getOsVersionCode();
        String channel = ApiCommonHelper.getChannel(mContext);
        Integer expectServerCompress = ApiCommonHelper.getExpectServerCompress();

        // The builder takes userId and expectServerCompress as int, so they are unboxed at this
        // call, and a null one throws here, outside the try.
        Request request = buildThemeBannerListRequest(launcherVersion, launcherMode,
                imei, imsi, userId, model, language, screenSize, network, reqFrom, versionCode, versionName,
                osVersion, osVersionCode, channel, expectServerCompress);

        BannerEntity bannerEntity = null;

        long time = System.currentTimeMillis();
        try {
            bannerEntity = HttpUtil.executeTyped(new ApiRequest(request), BannerEntity.class);
            if (bannerEntity == null) {
                return bannerEntity;
            }
            status = bannerEntity.status;
            if (status != 0) {
                return null;
            }
        }catch(Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            long interval = (System.currentTimeMillis() - time);
            Log.d("time","getBannerEntity = "+interval);
        }
        return bannerEntity;
    }


    /**
     * Signs only launcherVersion and launcherModel; the picture size is neither signed nor sent.
     */
    private static Request buildThemeBannerListRequest(int launcherVersion, String launcherModel,
                                                  String imei,String imsi,int userId,String model,String language,String screenSize,
                                                  String network,String reqFrom, int version_code,String version_name,String os_version,
                                                  int os_version_code,String channel,int expect_sever_compress) {

        List<String> stringForSign = new ArrayList<String>();
        stringForSign.add(Integer.toString(launcherVersion));
        stringForSign.add(launcherModel);
        String sign = SignUtils.sign(stringForSign);

        RequestBody requestBody = new FormEncodingBuilder()
                .add("launcherVersion", Integer.toString(launcherVersion))
                .add("launcherModel", launcherModel)
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(userId))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screenSize)
                .add("network", network)
                .add("req_from", reqFrom)
                .add("version_code", Integer.toString(version_code))
                .add("version_name", version_name)
                .add("os_version", os_version)
                .add("os_version_code", Integer.toString(os_version_code))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expect_sever_compress))
                .build();

        // The path is appended to the base URI with no separator, as in the other builders.
        String url = ApiCommonHelper.getEnvUri() + "banner/themeList";
        Request mRequest = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        return mRequest;
    }

    /**
     * Returns the given width paired with a height of width times 0.6944444, truncated toward zero
     * by the int cast; e.g. 1000 gives 694.4444, truncated to 694, so the result is "1000*694".
     */
    private static String getScaledHeight(int origW){
        float scaleValue = 0.6944444f;
        int newH = (int) (origW * scaleValue);
        String result = origW+"*"+newH;
        return result;
    }

    /**
     * Joins width and height with an asterisk and no scaling, e.g. 720 and 1280 give "720*1280";
     * unlike getScaledHeight it is public.
     */
    public static String getBannerDetailsImageSize(int origW, int origH){
        String result = origW+"*"+origH;
        return result;
    }
}
