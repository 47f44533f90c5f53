/*
 * Builds signed, form-encoded POST requests for the wallpaper endpoints (home list, detail, type
 * list, type detail, topic list, topic detail), turns their responses into entity objects, and
 * downloads a wallpaper file with a plain GET. Each public get*Request method gathers device, app
 * and OS fields from ApiCommonHelper plus an image size string, then passes them to a private
 * builder. That builder signs a short, endpoint-specific subset of the values with SignUtils and
 * appends every field to the body. The paging get*Entity overloads create a client and a Call from
 * that request and hand it to the overload that takes a Call, which executes it, parses it and
 * returns null for a null result, a non-zero status or any exception. No state is kept between
 * calls; the only field is the log tag.
 */
package com.ralsadex.tw.tw.api.WallpaperApi;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.core.common.WallpaperSizeUtil;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.core.common.request.KeyRequest;
import com.ralsadex.tw.core.common.request.KeyRequest.KeyParams;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so the class is used without an instance and nothing here depends on
 * call order.
 */
public class WallPaperApi implements NoNeedProguard {
    private static final String TAG = "WallPaperApi";

    /**
     * Convenience path: builds the home list request for the given offset and limit and wraps it
     * in an ApiRequest so the client can create a Call. Execution, parsing and status checks are
     * left to the Call overload below.
     */
    public static WallpaperListEntity getWallpaperListEntity(Context context, int offset, int limit) {
        ApiClient client = HttpUtil.newHttpClient();

        Request request = getWallpaperList(context, offset, limit);

        Call call = client.createApiCall(new ApiRequest(request));

        return getWallpaperListEntity(context, call);
    }

    /**
     * Returns the parsed list only when its status is 0. A null parse result, any other status,
     * and an exception thrown while executing or parsing all come back as null, so callers cannot
     * tell these cases apart. The context parameter is not read.
     */
    public static WallpaperListEntity getWallpaperListEntity(Context context, Call call) {
        long time = System.currentTimeMillis();
        try {
            WallpaperListEntity wallpaperListEntity = HttpUtil.executeAndParse(call, WallpaperListEntity.class);


            if (wallpaperListEntity == null) {
                return null;
            } else if (wallpaperListEntity.status != 0) {
                return null;
            } else {
                return wallpaperListEntity;
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
            return null;
        } finally {
            // Runs on every exit path, including the early returns and the catch, so elapsed
            // milliseconds are logged even for failed calls.
            Log.d("time", "getWallpaperListEntity = " + (System.currentTimeMillis() - time));
        }
    }

    public static WallpaperDetail getWallpaperDetailEntity(Context context, String[] ids) {
        // The connectivity check comes before the request is built, so with no connection no
        // device fields are read and no timing is logged.
        if (!NetworkConnectivityManager.isNetworkConnected(context)) {
            return null;
        }
        long time = System.currentTimeMillis();
        // Built outside the try block: a null ids array makes the builder's loop throw, and that
        // exception reaches the caller instead of becoming null.
        Request request = buildWallpaperDetailRequest(context, ids);
        try {
            // Unlike the other fetchers, this one goes through executeTyped with a KeyRequest
            // keyed on the first id only. An empty ids array throws here inside the try, is
            // logged, and yields null.
            WallpaperDetail wallpaperDetail = HttpUtil.executeTyped(new KeyRequest(request, new KeyParams(ids[0])), WallpaperDetail.class);

            if (wallpaperDetail == null) {
                return null;
            } else if (wallpaperDetail.status != 0) {
                return null;
            }
            return wallpaperDetail;
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            Log.d("time", "getWallpaperDetailEntity = " + (System.currentTimeMillis() - time));
        }

        return null;
    }

    /**
     * Supplies the device, app and OS fields and the detail image size in the positional order
     * postWallpaperDetailRequest expects. Several neighbouring parameters share a type, so
     * swapping two of them would still compile.
     */
    private static Request buildWallpaperDetailRequest(Context context, String[] id) {
        return postWallpaperDetailRequest(id, ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(), getWallpaperDetailsImageSize(context),
                ApiCommonHelper.getNetwork(context), ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
    }

    private static Request postWallpaperDetailRequest(String[] id, String imei, String imsi, int user_id, String model, String language,
                                                      String screen_size, String network, String req_from, int version_code, String version_name,
                                                      String os_version, int os_version_code, String channel, int expect_server_compress) {
        // Only the ids, in array order, go into the signature; every other form field is sent
        // unsigned. Reordering the ids changes both the signature and the joined ids string.
        List<String> signList = new ArrayList<>();
        for (String s : id) {
            signList.add(s);
        }
        // For example {"12", "34", "56"} becomes "12,34,56", the value sent as the ids field.
        String ids = join(id);
        String sign = SignUtils.sign(signList);
        RequestBody body = new FormEncodingBuilder()
                .add("ids", ids)
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(user_id))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screen_size)
                .add("network", network)
                .add("req_from", req_from)
                .add("version_code", Integer.toString(version_code))
                .add("version_name", version_name)
                .add("os_version", os_version)
                .add("os_version_code", Integer.toString(os_version_code))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expect_server_compress))
                .build();
        // The endpoint path is appended directly to whatever getEnvUri returns, with no separator
        // added here.
        Request request = new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "wallpaper/detail")
                .post(body)
                .build();
        return request;
    }

    /**
     * Only builds the request; the caller creates and runs the Call. This lets the same request be
     * issued through a Call overload. The list image size uses the context-aware width.
     */
    public static Request getWallpaperList(Context context, int offset, int limit) {
        Log.d("lun", "wallpaperlist count:" + offset + limit);
        return buildHomeWallpaperListRequest(ApiCommonHelper.getLauncherVersionCode(context, context.getPackageName()), ApiCommonHelper.getLauncherMode(context),
                offset, limit, ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(), getWallpaperListImageSize(context),
                ApiCommonHelper.getNetwork(context), ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
    }

    /**
     * The type list has only this Call-based fetch; callers build the request with
     * getWallpaperClassifyRequest. The same null rules apply: null result, non-zero status or
     * exception all return null.
     */
    public static WallpaperClassifyEntity getWallpaperClassifyEntity(Call call) {
        long time = System.currentTimeMillis();
        try {
            WallpaperClassifyEntity wallpaperListEntity = HttpUtil.executeAndParse(call, WallpaperClassifyEntity.class);

            if (wallpaperListEntity == null) {
                return null;
            } else if (wallpaperListEntity.status != 0) {
                return null;
            } else {
                return wallpaperListEntity;
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
            return null;
        } finally {
            Log.d("time", "getWallpaperListEntity = " + (System.currentTimeMillis() - time));
        }
    }

    /**
     * The classify image size is passed twice, once for the screen_size field and once as the
     * trailing pictureSize argument. Only the pictureSize copy is part of the signature.
     */
    public static Request getWallpaperClassifyRequest(Context context) {
        return buildClassifyListRequest(ApiCommonHelper.getLauncherVersionCode(context, context.getPackageName()), ApiCommonHelper.getLauncherMode(context),
                ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(), getWallpaperClassifyImageSize(),
                ApiCommonHelper.getNetwork(context), ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress(),
                getWallpaperClassifyImageSize());
    }

    private static Request buildClassifyListRequest(int launcherVersion, String launcherModel, String imei,
                                                    String imsi, int userId, String model,
                                                    String language, String screenSize,
                                                    String network, String reqFrom, int versionCode, String versionName,
                                                    String osVersion, int osVersionCode, String channel, int expectServerCompress, String pictureSize) {
        // The signature covers launcher version, launcher mode and picture size, in that order.
        // The type list takes no paging, so no offset or limit is signed or sent.
        List<String> signList = new ArrayList<>();
        signList.add(Integer.toString(launcherVersion));
        signList.add(launcherModel);
        signList.add(pictureSize);
        String sign = SignUtils.sign(signList);
        RequestBody body = new FormEncodingBuilder()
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
                .add("version_code", Integer.toString(versionCode))
                .add("version_name", versionName)
                .add("os_version", osVersion)
                .add("os_version_code", Integer.toString(osVersionCode))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expectServerCompress))
                .add("pictureSize", pictureSize)
                .build();
        Request request = new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "wallpaper/typeList")
                .post(body)
                .build();
        return request;
    }

    /**
     * Same convenience pattern as the home list: build the request for this type id and page,
     * create the Call, and delegate parsing and status checks.
     */
    public static WallpaperClassifyDetailEntity getWallpaperClassifyDetailEntity(Context context, int offset, int limit, String classifyId) {
        ApiClient client = HttpUtil.newHttpClient();
        Request request = getWallpaperClassifyDetailRequest(context, offset, limit, classifyId);
        Call call = client.createApiCall(new ApiRequest(request));
        return getWallpaperClassifyDetailEntity(context, call);
    }

    /**
     * Logs the parsed entity at warn level before the checks, so null and failed results appear in
     * the log too. Returns it only when its status is 0.
     */
    public static WallpaperClassifyDetailEntity getWallpaperClassifyDetailEntity(Context context, Call call) {
        long time = System.currentTimeMillis();
        try {
            WallpaperClassifyDetailEntity wallpaperClassifyDetailEntity = HttpUtil.executeAndParse(call, WallpaperClassifyDetailEntity.class);
            Log.w(TAG, "wallpaperClassifyDetailEntity = " + wallpaperClassifyDetailEntity);

            if (wallpaperClassifyDetailEntity == null) {
                return null;
            } else if (wallpaperClassifyDetailEntity.status != 0) {
                return null;
            } else {
                return wallpaperClassifyDetailEntity;
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
            return null;
        } finally {
            Log.d("time", "getWallpaperListEntity = " + (System.currentTimeMillis() - time));
        }
    }

    /**
     * The trailing classifyId is both signed and sent as "id".
     */
    public static Request getWallpaperClassifyDetailRequest(Context context, int offset, int limit, String classifyId) {
        // Reuses the list image size for screen_size, the same size the home list and the topic
        // detail send.
        return buildClassifyDetailRequest(ApiCommonHelper.getLauncherVersionCode(context, context.getPackageName()), ApiCommonHelper.getLauncherMode(context),
                offset, limit, ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(), getWallpaperListImageSize(context),
                ApiCommonHelper.getNetwork(context), ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress(), classifyId);
    }

    private static Request buildClassifyDetailRequest(int launcherVersion, String launcherModel, int offset, int limit, String imei,
                                                      String imsi, int userId, String model,
                                                      String language, String screenSize,
                                                      String network, String reqFrom, int versionCode, String versionName,
                                                      String osVersion, int osVersionCode, String channel, int expectServerCompress, String id) {
        // Signs version, mode, id, offset and limit in that order. In the body the id comes last,
        // so the signed order does not follow field order; changing either list changes what is
        // sent.
        List<String> signList = new ArrayList<>();
        signList.add(Integer.toString(launcherVersion));
        signList.add(launcherModel);
        signList.add(id);
        signList.add(Integer.toString(offset));
        signList.add(Integer.toString(limit));
        String sign = SignUtils.sign(signList);
        RequestBody body = new FormEncodingBuilder()
                .add("launcherVersion", Integer.toString(launcherVersion))
                .add("launcherModel", launcherModel)
                .add("offset", Integer.toString(offset))
                .add("limit", Integer.toString(limit))
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(userId))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screenSize)
                .add("network", network)
                .add("req_from", reqFrom)
                .add("version_code", Integer.toString(versionCode))
                .add("version_name", versionName)
                .add("os_version", osVersion)
                .add("os_version_code", Integer.toString(osVersionCode))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expectServerCompress))
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "wallpaper/typeDetail")
                .post(body)
                .build();
        return request;
    }

    /**
     * Builds the topic list request for the page window and delegates to the Call overload.
     */
    public static WSpecialEntity getWSpecialEntity(Context context, int offset, int limit) {
        ApiClient client = HttpUtil.newHttpClient();
        Request request = getWSpecialRequest(context, offset, limit);
        Call call = client.createApiCall(new ApiRequest(request));
        return getWSpecialEntity(context, call);
    }

    /**
     * Same result rules as the other fetchers; the context is not read.
     */
    public static WSpecialEntity getWSpecialEntity(Context context, Call call) {
        long time = System.currentTimeMillis();
        try {
            WSpecialEntity wsecialEntity = HttpUtil.executeAndParse(call, WSpecialEntity.class);


            if (wsecialEntity == null) {
                return null;
            } else if (wsecialEntity.status != 0) {
                return null;
            } else {
                return wsecialEntity;
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
            return null;
        } finally {
            Log.d("time", "getWallpaperListEntity = " + (System.currentTimeMillis() - time));
        }
    }

    /**
     * Sends the special preview size as screen_size, and the preview count from
     * getWSpecialPreviewImgNum as num.
     */
    public static Request getWSpecialRequest(Context context, int offset, int limit) {
        Log.d("lun", "wallpaper count:" + offset + limit);
        return buildSpecialListRequest(ApiCommonHelper.getLauncherVersionCode(context, context.getPackageName()), ApiCommonHelper.getLauncherMode(context),
                offset, limit, ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(), getWSpecialPreviewImgSize(),
                ApiCommonHelper.getNetwork(context), ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress(),
                getWSpecialPreviewImgNum());
    }

    private static Request buildSpecialListRequest(int launcherVersion, String launcherModel, int offset, int limit, String imei,
                                                   String imsi, int userId, String model,
                                                   String language, String screenSize,
                                                   String network, String reqFrom, int versionCode, String versionName,
                                                   String osVersion, int osVersionCode, String channel, int expectServerCompress, int num) {
        // The signature covers version, mode, num, offset and limit in that order; num is both
        // signed and sent as its own field.
        List<String> signList = new ArrayList<>();
        signList.add(Integer.toString(launcherVersion));
        signList.add(launcherModel);
        signList.add(Integer.toString(num));
        signList.add(Integer.toString(offset));
        signList.add(Integer.toString(limit));
        String sign = SignUtils.sign(signList);
        RequestBody body = new FormEncodingBuilder()
                .add("launcherVersion", Integer.toString(launcherVersion))
                .add("launcherModel", launcherModel)
                .add("num", Integer.toString(num))
                .add("offset", Integer.toString(offset))
                .add("limit", Integer.toString(limit))
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(userId))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screenSize)
                .add("network", network)
                .add("req_from", reqFrom)
                .add("version_code", Integer.toString(versionCode))
                .add("version_name", versionName)
                .add("os_version", osVersion)
                .add("os_version_code", Integer.toString(osVersionCode))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expectServerCompress))
                .build();
        Request request = new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "wallpaper/topicList")
                .post(body)
                .build();
        return request;
    }

    /**
     * Builds the topic detail request for this topic id and page, creates the Call, and delegates.
     */
    public static WSpecialDetailEntity getWSpecialDetailEntity(Context context, int offset, int limit, String specialId) {
        ApiClient client = HttpUtil.newHttpClient();
        Request request = getWSpecialDetailRequest(context, offset, limit, specialId);
        Call call = client.createApiCall(new ApiRequest(request));
        return getWSpecialDetailEntity(context, call);
    }

    /**
     * Logs the parsed entity before checking it, then returns it only when its status is 0;
     * otherwise it returns null.
     */
    public static WSpecialDetailEntity getWSpecialDetailEntity(Context context, Call call) {
        long time = System.currentTimeMillis();
        try {
            WSpecialDetailEntity wSpecialDetailEntity = HttpUtil.executeAndParse(call, WSpecialDetailEntity.class);
            Log.w(TAG, "wallpaperSpecialDetailEntity = " + wSpecialDetailEntity);

            if (wSpecialDetailEntity == null) {
                return null;
            } else if (wSpecialDetailEntity.status != 0) {
                return null;
            } else {
                return wSpecialDetailEntity;
            }
        } catch (Exception e) {
            Log.w(TAG, "error", e);
            return null;
        } finally {
            Log.d("time", "getWallpaperListEntity = " + (System.currentTimeMillis() - time));
        }
    }

    /**
     * Passes specialId through as the trailing id argument, which the builder both signs and sends
     * as id.
     */
    public static Request getWSpecialDetailRequest(Context context, int offset, int limit, String specialId) {
        return buildSpecialDetailRequest(ApiCommonHelper.getLauncherVersionCode(context, context.getPackageName()), ApiCommonHelper.getLauncherMode(context),
                offset, limit, ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(), ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(), getWallpaperListImageSize(context),
                ApiCommonHelper.getNetwork(context), ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress(), specialId);
    }

    private static Request buildSpecialDetailRequest(int launcherVersion, String launcherModel, int offset, int limit, String imei,
                                                     String imsi, int userId, String model,
                                                     String language, String screenSize,
                                                     String network, String reqFrom, int versionCode, String versionName,
                                                     String osVersion, int osVersionCode, String channel, int expectServerCompress, String id) {
        // Same signed values and order as the type detail builder (version, mode, id, offset,
        // limit); only the endpoint path differs.
        List<String> signList = new ArrayList<>();
        signList.add(Integer.toString(launcherVersion));
        signList.add(launcherModel);
        signList.add(id);
        signList.add(Integer.toString(offset));
        signList.add(Integer.toString(limit));
        String sign = SignUtils.sign(signList);
        RequestBody body = new FormEncodingBuilder()
                .add("launcherVersion", Integer.toString(launcherVersion))
                .add("launcherModel", launcherModel)
                .add("offset", Integer.toString(offset))
                .add("limit", Integer.toString(limit))
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(userId))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screenSize)
                .add("network", network)
                .add("req_from", reqFrom)
                .add("version_code", Integer.toString(versionCode))
                .add("version_name", versionName)
                .add("os_version", osVersion)
                .add("os_version_code", Integer.toString(osVersionCode))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expectServerCompress))
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "wallpaper/topicDetail")
                .post(body)
                .build();
        return request;
    }

    /**
     * Builds the home wallpaper list request. Unlike the type and topic builders, it has no id,
     * num or pictureSize field.
     */
    private static Request buildHomeWallpaperListRequest(int launcherVersion, String launcherModel,
                                                         int offset, int limit,
                                                         String imei, String imsi,
                                                         int userId, String model,
                                                         String language, String screenSize,
                                                         String network, String reqFrom,
                                                         int versionCode, String versionName,
                                                         String osVersion, int osVersionCode,
                                                         String channel, int expectServerCompress) {
        // Signs only launcher version, mode, offset and limit. With version 5, mode "a", offset 0
        // and limit 20, the list passed to SignUtils is ["5", "a", "0", "20"].
        List<String> signList = new ArrayList<>();
        signList.add(Integer.toString(launcherVersion));
        signList.add(launcherModel);
        signList.add(Integer.toString(offset));
        signList.add(Integer.toString(limit));
        String sign = SignUtils.sign(signList);
        RequestBody body = new FormEncodingBuilder()
                .add("launcherVersion", Integer.toString(launcherVersion))
                .add("launcherModel", launcherModel)
                .add("offset", Integer.toString(offset))
                .add("limit", Integer.toString(limit))
                .add("sign", sign)
                .add("imei", imei)
                .add("imsi", imsi)
                .add("user_id", Integer.toString(userId))
                .add("model", model)
                .add("language", language)
                .add("screen_size", screenSize)
                .add("network", network)
                .add("req_from", reqFrom)
                .add("version_code", Integer.toString(versionCode))
                .add("version_name", versionName)
                .add("os_version", osVersion)
                .add("os_version_code", Integer.toString(osVersionCode))
                .add("channel", channel)
                .add("expect_server_compress", Integer.toString(expectServerCompress))
                .build();
        Request request = new Request.Builder()
                .url(ApiCommonHelper.getEnvUri() + "home/wallpaperList")
                .post(body)
                .build();
        return request;
    }

    /**
     * Variant without a context, using getWallpaperWidth(). The height is computed from the float
     * width before either value is truncated. A width of 540.7 therefore yields a height from
     * 540.7, while the string starts "540*".
     */
    public static String getWallpaperListImageSize() {
        float androidWidth = WallpaperSizeUtil.getWallpaperWidth();
        int androidHeight = (int) WallpaperSizeUtil.getWallpaperHeight(androidWidth);
        return (int) androidWidth+ "*" + androidHeight;
    }

    /**
     * Same as the method above, but the width comes from the context-taking getWallpaperWidth.
     * Output has the form width*height, for example "1080*1920".
     */
    public static String getWallpaperListImageSize(Context context) {
        float androidWidth = WallpaperSizeUtil.getWallpaperWidth(context);
        int androidHeight = (int) WallpaperSizeUtil.getWallpaperHeight(androidWidth);
        return (int) androidWidth + "*" + androidHeight;
    }

    /**
     * Concatenates the two values as WallpaperSizeUtil returns them; no cast or rounding happens
     * here.
     */
    public static String getWallpaperClassifyImageSize() {
        return WallpaperSizeUtil.getWallpaperClassifyWidth() + "*" + WallpaperSizeUtil.getWallpaperClassifyHeight();
    }

    /**
     * Preview size for the topic list, sent as screen_size; formatted width*height like the other
     * sizes.
     */
    public static String getWSpecialPreviewImgSize() {
        return WallpaperSizeUtil.getWallpaperSpecialWidth() + "*" + WallpaperSizeUtil.getWallpaperSpecialHeight();
    }

    /**
     * Fixed preview count. Because the value is signed and sent as num, changing it alters both
     * the field and the signature of every topic list request.
     */
    public static int getWSpecialPreviewImgNum() {
        return 3;
    }

    /**
     * The width is derived from screen height times the rate and then truncated. With a screen
     * height of 1920 and a rate of 0.5625, the width is 1080 and the result is "1080*1920".
     */
    public static String getWallpaperDetailsImageSize() {
        int androidWidth = (int) (TWEnvHelp.getScreenInfo().getScreenHeight() * WallpaperSizeUtil.getRate());
        int androidHeight = TWEnvHelp.getScreenInfo().getScreenHeight();
        return androidWidth + "*" + androidHeight;
    }

    /**
     * Same calculation as the method above; the context is not read.
     */
    public static String getWallpaperDetailsImageSize(Context context) {
        int androidWidth = (int) (TWEnvHelp.getScreenInfo().getScreenHeight() * WallpaperSizeUtil.getRate());
        int androidHeight = TWEnvHelp.getScreenInfo().getScreenHeight();
        return androidWidth + "*" + androidHeight;
    }

    /**
     * Joins ids with commas and no spaces. A single id gives no comma, an empty array gives an
     * empty string, and a null array throws at ids.length.
     */
    private static String join(String[] ids) {
        StringBuilder sb = new StringBuilder();
        int i = 0, I = ids.length;
        for (String id : ids) {
            sb.append(id);
            if (i < I - 1) {
                sb.append(",");
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Fetches the URL with a GET and streams the body into the given file. Returns true only when
     * the whole body was copied and flushed.
     */
    public static boolean downloadWallpaper(File wallpaperFinalFile, String url) {
        InputStream is = null;
        FileOutputStream os = null;
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = HttpUtil.newHttpClient().createApiCall(new ApiRequest(request));
        try {
            Response response = call.execute();
            // A non-2xx response closes its body and reports false before the output file is
            // opened, so the file is not created or truncated.
            if (!response.isSuccessful()) {
                response.body().close();
                return false;
            }
            is = response.body().byteStream();
            // Opening the stream creates or truncates the target file.
            os = new FileOutputStream(wallpaperFinalFile);

            // Copies in 1024-byte chunks until read returns -1; each write uses count so a short
            // final chunk is not padded.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
            os.flush();
            return true;
        } catch (Exception e) {
            Log.w(TAG, "download wallpaper exception", e);
            // Any failure, including a bad URL, a network error or a write error, is logged and
            // reported as false. Bytes already written stay in the file, since nothing here
            // deletes it.
            return false;
        } finally {
            // Both streams are closed on every path; either may still be null if the failure
            // happened before it was opened.
            Utils.closeSilently(is);
            Utils.closeSilently(os);
        }
    }

}
