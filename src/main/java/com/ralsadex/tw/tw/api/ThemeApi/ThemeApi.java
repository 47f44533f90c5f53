/*
 * Builds signed, form-encoded POST requests for three theme endpoints (latest list, single theme
 * detail and update check) and parses each response into an entity object. Each public fetch
 * method gathers launcher and device values through ApiCommonHelper and TWEnvHelp. It passes them
 * to a private build method, which hands them to a private create method that computes the sign
 * and fills the form, and then runs the request through HttpUtil. Each fetch returns null on a
 * nonzero status, a null parse or any caught exception, and logs its elapsed time under the "time"
 * tag. The class keeps no state besides the log tag.
 */
package com.ralsadex.tw.tw.api.ThemeApi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.AppResources;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.SignUtils;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.core.common.request.NameRequest;
import com.ralsadex.tw.core.common.request.PageRequest;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.util.ArrayList;
import java.util.List;

public class ThemeApi implements NoNeedProguard {

    private static final String TAG = "ThemeApi";

    /**
     * Runs a call that already exists and parses it as LatestThemeListEntity. The entity is
     * returned only when the parse yields an object whose status is 0; in every other case the
     * method returns null, and caught exceptions are logged first. The finally block logs the
     * elapsed time on every path, including the early returns inside the try.
     */
    public static LatestThemeListEntity getLatestThemeList(final Context context, final Call call) {
        long t1 = System.currentTimeMillis();
        try {
            LatestThemeListEntity entity = HttpUtil.executeAndParse(call, LatestThemeListEntity.class);
            Log.w(TAG, "entity = " + entity);
            if (entity == null || entity.status != 0) {
                return null;
            }
            return entity;
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            long t2 = System.currentTimeMillis();
            Log.d("time", "getThemeListEntity = " + (t2 - t1));
        }
        return null;
    }


    /**
     * Creates a client and builds the signed request, then wraps it in a PageRequest that carries
     * the same offset and limit. It then executes through the call-based overload above.
     */
    public static LatestThemeListEntity getLatestThemeList(final Context context, final int offset,
                                                           final int limit, final int isLatest) {
        ApiClient client = HttpUtil.newHttpClient();
        Request request = getLatestThemeListRequest(context, offset, limit, isLatest);
        Call call = client.createApiCall(new PageRequest(request, new PageRequest.PageParams(offset, limit)));
        return getLatestThemeList(context, call);
    }

    /**
     * This method is public, so callers can get the request without executing it. The launcher
     * version code is read for the configured launcher package, not for this app's package. This
     * app's own version code and name are added later, in buildLatestThemeListRequest.
     */
    public static Request getLatestThemeListRequest(final Context context, final int offset,
                                                    final int limit, final int isLatest) {
        Log.d("lun", "theme count:" + offset + limit);
        final int launcherVersion = ApiCommonHelper.getLauncherVersionCode(context,
                TWEnvHelp.getConfigLauncherPackageName(context));
        final String launcherMode = ApiCommonHelper.getLauncherMode(context);

        return buildLatestThemeListRequest(context, launcherVersion, launcherMode,
                offset, limit, isLatest);
    }

    /**
     * Collects the user, device and app values in the positional order that
     * createLatestThemeListRequest expects. The screen_size slot receives getThumbnailSize(), not
     * the screen dimensions. Because the arguments are positional Strings and ints, swapping two
     * of the same type still compiles.
     */
    private static Request buildLatestThemeListRequest(final Context context,
                                                       final int launcherVersion,
                                                       final String launcherMode,
                                                       final int offset, final int limit, final int isLatest) {
        return createLatestThemeListRequest(
                launcherVersion, launcherMode, offset, limit,
                ApiCommonHelper.getImei(context), ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(),
                ApiCommonHelper.getModel(), ApiCommonHelper.getLanguage(), getThumbnailSize(),
                ApiCommonHelper.getNetwork(context),
                ApiCommonHelper.getReqFrom(), ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(), ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress(), isLatest);
    }

    /**
     * Produces a POST to the environment base URI plus latest/themeList.
     */
    private static Request createLatestThemeListRequest(final int launcherVersion, final String launcherMode,
                                                        final int offset, final int limit,
                                                        final String imei, final String imsi,
                                                        final Integer user_id, final String model,
                                                        final String language, final String screen_size,
                                                        final String network, final String req_from,
                                                        final int version_code, final String version_name,
                                                        final String os_version, final int os_version_code,
                                                        final String channel_id, final Integer expect_server_compress,
                                                        final int isLatest) {
        // Only these five values feed the sign, in this order: launcherVersion, launcherMode,
        // isLatest, offset, limit. For example, version 300, mode "m", isLatest 1, offset 0 and
        // limit 20 give the list ["300", "m", "1", "0", "20"]. The device fields added to the form
        // below are not part of the sign.
        List<String> params = new ArrayList<String>(4);
        params.add(Integer.toString(launcherVersion));
        params.add(launcherMode);
        params.add(Integer.toString(isLatest));

        params.add(Integer.toString(offset));
        params.add(Integer.toString(limit));

        final String sign = SignUtils.sign(params);

        final FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("imsi", imsi);
        formBuilder.add("os_version_code", Integer.toString(os_version_code));
        formBuilder.add("screen_size", screen_size);
        formBuilder.add("model", model);
        formBuilder.add("language", language);
        formBuilder.add("version_code", Integer.toString(version_code));
        formBuilder.add("imei", imei);
        // user_id is an Integer and is unboxed by Integer.toString, as expect_server_compress is
        // further down. The values from ApiCommonHelper must therefore not be null.
        formBuilder.add("user_id", Integer.toString(user_id));
        formBuilder.add("network", network);
        formBuilder.add("req_from", req_from);
        formBuilder.add("version_name", version_name);
        formBuilder.add("os_version", os_version);
        formBuilder.add("channel", channel_id);
        formBuilder.add("expect_server_compress", Integer.toString(expect_server_compress));
        // The form key is spelled launcherModel but carries the launcherMode value; renaming the
        // key changes the request that is sent.
        formBuilder.add("launcherModel", launcherMode);
        formBuilder.add("launcherVersion", Integer.toString(launcherVersion));
        formBuilder.add("isLatest", Integer.toString(isLatest));
        formBuilder.add("limit", Integer.toString(limit));
        formBuilder.add("offset", Integer.toString(offset));
        formBuilder.add("sign", sign);
        final RequestBody params2 = formBuilder.build();

        // The path has no leading slash and is joined directly to the base returned by getEnvUri.
        final String uri = ApiCommonHelper.getEnvUri() + "latest/themeList";

        Request.Builder reqbuilder = new Request.Builder();
        reqbuilder.url(uri).post(params2);

        return reqbuilder.build();
    }

    /**
     * For the detail request the sign covers only the theme id. The form adds id and sign after
     * the shared device fields, and the request is posted to the base URI plus theme/detail. The
     * Integer parameters here are unboxed as well.
     */
    private static Request createThemeDetailRequest(final String id,
                                                    final String imei, final String imsi,
                                                    final Integer user_id, final String model,
                                                    final String language, final String screen_size,
                                                    final String network, final String req_from,
                                                    final Integer version_code, final String version_name,
                                                    final String os_version, final Integer os_version_code,
                                                    final String channel_id, final Integer expect_server_compress) {
        List<String> params = new ArrayList<String>(1);
        params.add(id);

        final String sign = SignUtils.sign(params);

        final FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("imsi", imsi);
        formBuilder.add("os_version_code", Integer.toString(os_version_code));
        formBuilder.add("screen_size", screen_size);
        formBuilder.add("model", model);
        formBuilder.add("language", language);
        formBuilder.add("version_code", Integer.toString(version_code));
        formBuilder.add("imei", imei);
        formBuilder.add("user_id", Integer.toString(user_id));
        formBuilder.add("network", network);
        formBuilder.add("req_from", req_from);
        formBuilder.add("version_name", version_name);
        formBuilder.add("os_version", os_version);
        formBuilder.add("channel", channel_id);
        formBuilder.add("expect_server_compress", Integer.toString(expect_server_compress));
        formBuilder.add("id", id);
        formBuilder.add("sign", sign);
        final RequestBody params2 = formBuilder.build();

        final String uri = ApiCommonHelper.getEnvUri() + "theme/detail";

        Request.Builder reqbuilder = new Request.Builder();
        reqbuilder.url(uri).post(params2);


        return reqbuilder.build();
    }

    /**
     * Here screen_size is the full screen width and height from TWEnvHelp, formatted by
     * getThemeDetailsImageSize; for example, 1080 and 1920 give "1080*1920".
     */
    private static Request buildThemeDetailRequest(final Context context, final String id) {
        int wallpaperWidth = TWEnvHelp.getScreenInfo().getScreenWidth();
        int walllpaperHeight = TWEnvHelp.getScreenInfo().getScreenHeight();
        return createThemeDetailRequest(id,
                ApiCommonHelper.getImei(context), ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(),
                ApiCommonHelper.getModel(), ApiCommonHelper.getLanguage(), getThemeDetailsImageSize(wallpaperWidth, walllpaperHeight),
                ApiCommonHelper.getNetwork(context),
                ApiCommonHelper.getReqFrom(), ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(), ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
    }

    /**
     * Returns null without sending anything when there is no network connection or when id is
     * null. Otherwise the request is wrapped in a NameRequest keyed by the id and parsed as
     * ThemeEntity. Only results with status 0 are returned, and caught exceptions are logged and
     * give null.
     */
    public static ThemeEntity getThemeDetailsEntity(final Context context, final String id) {
        if (!NetworkConnectivityManager.isNetworkConnected(context))
            return null;
        if (id == null) return null;
        final Request request = buildThemeDetailRequest(context, id);
        // Timing starts after the request is built, so the logged duration covers only execution
        // and parsing.
        long t1 = System.currentTimeMillis();
        try {
            ThemeEntity entity = HttpUtil.executeTyped(new NameRequest(request, new NameRequest.NameParams(id)), ThemeEntity.class);
            if (entity == null || entity.status != 0) {
                return null;
            }
            return entity;
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            long t2 = System.currentTimeMillis();
            Log.d("time", "getThemeDetailsEntity = " + (t2 - t1));
        }
        return null;
    }

    /**
     * Builds the update-check request, posted to theme/isUpdate. The sign list is launcherVersion,
     * then launcherModel, then each package name in array order, so the same packages in a
     * different order give a different list.
     */
    private static Request createThemeUpdateRequest(int launcherVersion, String launcherModel, final String[] pakageArray,
                                                    final String imei, final String imsi,
                                                    final Integer user_id, final String model,
                                                    final String language, final String screen_size,
                                                    final String network, final String req_from,
                                                    final Integer version_code, final String version_name,
                                                    final String os_version, final Integer os_version_code,
                                                    final String channel_id, final Integer expect_server_compress) {
        List<String> params = new ArrayList<String>();

        params.add(String.valueOf(launcherVersion));
        params.add(launcherModel);

        // pakageArray must not be null, because the for-each loop would throw. An empty array
        // signs just the two launcher values.
        for (String pakage : pakageArray) {
            params.add(pakage);
        }
        final String sign = SignUtils.sign(params);
        final FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        formBuilder.add("imsi", imsi);
        formBuilder.add("os_version_code", Integer.toString(os_version_code));
        formBuilder.add("screen_size", screen_size);
        formBuilder.add("model", model);
        formBuilder.add("language", language);
        formBuilder.add("version_code", Integer.toString(version_code));
        formBuilder.add("imei", imei);
        formBuilder.add("user_id", Integer.toString(user_id));
        formBuilder.add("network", network);
        formBuilder.add("req_from", req_from);
        formBuilder.add("version_name", version_name);
        formBuilder.add("os_version", os_version);
        formBuilder.add("channel", channel_id);
        formBuilder.add("expect_server_compress", Integer.toString(expect_server_compress));
        // updateParams joins the package names with commas: each name gets a trailing comma and
        // the final one is removed. For example, {"a", "b"} becomes "a,b," and then "a,b". With an
        // empty array the builder stays empty, and the isEmpty check keeps deleteCharAt from being
        // called with index -1.
        StringBuilder updateParams = new StringBuilder();
        for (String pakage : pakageArray) {
            updateParams.append(pakage + ",");
        }
        if (!TextUtils.isEmpty(updateParams.toString()))
            updateParams.deleteCharAt(updateParams.length() - 1);
        formBuilder.add("launcherModel", launcherModel);
        formBuilder.add("launcherVersion", Integer.toString(launcherVersion));
        formBuilder.add("updateParams", updateParams.toString());
        formBuilder.add("sign", sign);
        final RequestBody params2 = formBuilder.build();

        final String uri = ApiCommonHelper.getEnvUri() + "theme/isUpdate";

        Request.Builder reqbuilder = new Request.Builder();
        reqbuilder.url(uri).post(params2);


        return reqbuilder.build();
    }

    /**
     * Unlike the detail request, screen_size here comes from ApiCommonHelper.getScreenSize with
     * the screen width and height, so its format is whatever that helper returns.
     */
    private static Request buildThemeUpdateRequest(final Context context,
                                                   int launcherVersion, String launcherModel,
                                                   String[] pakageArray) {
        return createThemeUpdateRequest(launcherVersion, launcherModel, pakageArray,
                ApiCommonHelper.getImei(context), ApiCommonHelper.getImsi(context), ApiCommonHelper.getUserId(),
                ApiCommonHelper.getModel(), ApiCommonHelper.getLanguage(), ApiCommonHelper.getScreenSize(TWEnvHelp.getScreenInfo().getScreenWidth(), TWEnvHelp.getScreenInfo().getScreenHeight()),
                ApiCommonHelper.getNetwork(context),
                ApiCommonHelper.getReqFrom(), ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()), ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(), ApiCommonHelper.getOsVersionCode(), ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
    }

    /**
     * Reads the launcher version and mode the same way as the latest list does, then executes a
     * plain ApiRequest and parses a ThemeUpdateEntity. It returns null when offline, on a nonzero
     * status, on a null parse or on any caught exception.
     */
    public static ThemeUpdateEntity getThemeUpdateEntity(final Context context, String[] pakageArray) {

        if (!NetworkConnectivityManager.isNetworkConnected(context))
            return null;
        int launcherVersion = ApiCommonHelper.getLauncherVersionCode(context,
                TWEnvHelp.getConfigLauncherPackageName(context));
        String launcherModel = ApiCommonHelper.getLauncherMode(context);
        final Request request = buildThemeUpdateRequest(context, launcherVersion, launcherModel, pakageArray);
        long t1 = System.currentTimeMillis();
        try {
            ThemeUpdateEntity entity = HttpUtil.executeTyped(new ApiRequest(request), ThemeUpdateEntity.class);
            if (entity == null || entity.status != 0) {
                return null;
            }
            return entity;
        } catch (Exception e) {
            Log.w(TAG, "error", e);
        } finally {
            long t2 = System.currentTimeMillis();
            Log.d("time", "getThemeUpdateEntity = " + (t2 - t1));
        }
        return null;
    }

    /**
     * Converts the thumbnail dimension resources to whole pixels and joins them with an asterisk;
     * for example, 240 and 400 give "240*400". getDimensionPixelOffset truncates fractional
     * pixels.
     */
    private static String getThumbnailSize() {
        return TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.dimen.tw_theme_thumbnail_width) + "*"
                + TWEnvHelp.getResources().getDimensionPixelOffset(AppResources.dimen.tw_theme_thumbnail_height);
    }

    /**
     * Public formatter for the width*height string, with no check on the values; 0 and 0 give
     * "0*0".
     */
    public static String getThemeDetailsImageSize(int wallpaperWidth, int walllpaperHeight) {
        return wallpaperWidth + "*" + walllpaperHeight;
    }
}
