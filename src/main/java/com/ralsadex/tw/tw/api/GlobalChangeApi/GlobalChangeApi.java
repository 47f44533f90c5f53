/*
 * Queries the online/isChange endpoint for a list of items, each carrying version, pointTime and
 * module, and keeps a file cache of a response body. buildGlobalChangeCall gathers device and app
 * details into an unsigned form POST wrapped in an ApiRequest. getGlobalChangeList and
 * getGlobalEntity run that request through HttpUtil.executeTyped and return its parsed result
 * directly, so they block until it arrives. The cache methods only read and write text at a path
 * derived from the endpoint URL. Storing a fetched body is left to the caller, for example after
 * serialising an entity with createJsonString.
 */
package com.ralsadex.tw.tw.api.GlobalChangeApi;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.ralsadex.hawk.common.FileUtil;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.tw.TWCacheHelper;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 
 * @Description: 查询 online/isChange 接口
 * 
 */
public final class GlobalChangeApi implements NoNeedProguard {

    /**
     * Returns the list only when the reply is non-null, has status 0 and carries a non-empty data
     * list. Every other outcome yields null, including any exception thrown while building or
     * executing the request, so a failed call and an empty list look the same to the caller.
     */
    public static List<GlobalEntity.DataInfo.ListItemInfo> getGlobalChangeList(Context context) {

        List<GlobalEntity.DataInfo.ListItemInfo> module = null;
        try {
            ApiRequest apirequest = buildGlobalChangeCall(context);
            GlobalEntity entity = HttpUtil.executeTyped(apirequest, GlobalEntity.class);
            if (entity == null) {
                return null;
            }
            if (entity.status != 0) {
                return null;
            }
            if (entity.data == null) {
                return null;
            }
            if (entity.data.list == null) {
                return null;
            }
            if(entity.data.list.size() ==0){
                 return null;
            }
            module = entity.data.list;
            
        } catch (Exception e) {
            Log.w("TS", "error", e);
        }
        return module;
    }
    
    
    /**
     * Unlike getGlobalChangeList, this returns the parsed entity without checking status or data,
     * so the caller must inspect them. It returns null only when parsing yields null or an
     * exception is thrown.
     */
    public static GlobalEntity getGlobalEntity(Context context) {

        GlobalEntity entity=null;
        try {
            ApiRequest apirequest = buildGlobalChangeCall(context);
            entity = HttpUtil.executeTyped(apirequest, GlobalEntity.class);
            System.currentTimeMillis();
                    
        } catch (Exception e) {
            Log.w("TS", "error", e);
            entity = null;
        }
        return entity;
    }

    /**
     * build request
     */
    private static ApiRequest buildGlobalChangeCall(Context context) {
        Request request = buildIsChangeRequest(
                ApiCommonHelper.getImei(context),
                ApiCommonHelper.getImsi(context),
                ApiCommonHelper.getUserId(),
                ApiCommonHelper.getModel(),
                ApiCommonHelper.getLanguage(),
                ApiCommonHelper.getScreenSize(TWEnvHelp.getScreenInfo().getScreenWidth(),
                        TWEnvHelp.getScreenInfo().getScreenHeight()), ApiCommonHelper.getNetwork(context),
                ApiCommonHelper.getReqFrom(),
                ApiCommonHelper.getThemeVersionCode(context, context.getPackageName()),
                ApiCommonHelper.getThemeVersionName(context, context.getPackageName()),
                ApiCommonHelper.getOsVersion(),
                ApiCommonHelper.getOsVersionCode(),
                ApiCommonHelper.getChannel(context),
                ApiCommonHelper.getExpectServerCompress());
        return new ApiRequest(request);
    }


    /**
     * get request
     */
    private static Request buildIsChangeRequest(
            String imei, String imsi, Integer userId, String model, String language,
            String screenSize, String network, String reqFrom, int versionCode, String versionName,
            String osVersion, int osVersionCode, String channel, Integer expectServerCompress) {
        // Unlike the download and feedback requests, this form has no sign field and carries only
        // the common device and app fields.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("imsi", imsi);
        builder.add("os_version_code", Integer.toString(osVersionCode));
        builder.add("screen_size", screenSize);
        builder.add("model", model);
        builder.add("language", language);
        builder.add("version_code", Integer.toString(versionCode));
        builder.add("imei", imei);
        builder.add("user_id", Integer.toString(userId));
        builder.add("network", network);
        builder.add("req_from", reqFrom);
        builder.add("version_name", versionName);
        builder.add("os_version", osVersion);
        builder.add("channel", channel);
        builder.add("expect_server_compress", Integer.toString(expectServerCompress));

        String url = ApiCommonHelper.getEnvUri() + "online/isChange";
        return new Request.Builder().url(url).post(builder.build()).build();
    }

    
    /**
     * The file name is TWCacheHelper.md5Key of the full endpoint URL, so each base URI from
     * getEnvUri gets its own file inside the "global" directory.
     */
    public static File getCacheFile(Context context) {
        String key = getCacheFileName(ApiCommonHelper.getEnvUri() + "online/isChange");
        String path = getGlobalCacheDir(context) + File.separator + key;
        return new File(path);
    }
    
    public static String getCacheFileName(String url) {
        return TWCacheHelper.md5Key(url);
    }
    
    /**
     * The directory is created on first use, so a later write to getCacheFile's path has an
     * existing parent.
     */
    public static File getGlobalCacheDir(Context context) {

        File cacheDir = getDiskCacheDir(context, "global");

        if (cacheDir.exists() == false) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }


    /**
     * The path is resolved under the app's internal cache directory from Context.getCacheDir.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        final String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + uniqueName);
    }

    
    /**
     * Failures of any kind are only printed, so the caller gets no sign that the cache was not
     * updated.
     */
    public static void saveGlobalCacheData(final File file, String body) {
        try {
            FileUtil.writeTextFile(file, body);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no regular file exists at the cache path or when reading it fails.
     */
    public static String getGlobalCacheData(Context context) {
        File cacheFile = getCacheFile(context);
        if (cacheFile.exists()&&cacheFile.isFile()) {
            String body = null;
            try {
                body = FileUtil.readTextFile(cacheFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return body;
        }
        return null;
    }
    
    
    /**
     * Each call creates a new Gson instance. json2bean does the reverse and gives null when the
     * json argument is null.
     */
    public static String createJsonString(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }
    
    public static <T> T json2bean(String json, Class<T> objectType) {
        Gson gson = new Gson();
        return gson.fromJson(json, objectType);
    }
}
