/*
 * Keeps the theme banner entity in a JSON file under the app cache directory and refreshes it from
 * BannerApi when the "themeBanner" version changes. loadCache reads and parses that file.
 * fetchData downloads a new entity, rewrites the file and stores the new version code. Both hand
 * the entity to a main-looper Handler, which sets bannerEntity and then notifies the
 * BannerLoadListener. getBannerEntity returns whatever that handler stored last.
 */
package com.ralsadex.tw.client.views.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ralsadex.hawk.common.FileUtil;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.DataCallbacks;
import com.ralsadex.tw.tw.TWCacheHelper;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;
import com.ralsadex.tw.tw.api.BannerApi.BannerApi;
import com.ralsadex.tw.tw.api.BannerApi.BannerEntity;

import java.io.File;
import java.io.IOException;

public class BannerCacheUtil extends DataCallbacks {
    private static final String TAG = "BannerCacheUtil";
    private Context context;
    private BannerLoadListener listener;
    private static final String CACHE_DIR_NAME = "banner";
    private BannerEntity bannerEntity;
    /**
     * Bound to the main looper, so bannerEntity is assigned and the listener is called on the main
     * thread, whatever thread posted the entity.
     */
    private Handler handler;
    private static final int MSG_BANNER_LOADED = 1;

    public BannerCacheUtil(Context context) {
        this.context = context;
        // Created before init() so that loadCache or fetchData find it non-null if init() reaches
        // them.
        initHandler(context);
        init();
    }

    private void initHandler(Context context) {
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                if (msg.what == MSG_BANNER_LOADED) {
                    // Whichever message is handled last wins. A listener registered afterwards is
                    // not called for earlier entities, but it can still read getBannerEntity.
                    bannerEntity = (BannerEntity) msg.obj;
                    Log.d("aac", "mBannerEntity = " + String.valueOf(bannerEntity));
                    //notify listener
                    if (listener != null) {
                        listener.onBannerLoaded();
                    }
                }
            }
        };
    }

    @Override
    protected void loadCache() {
        BannerEntity entity = loadEntity(context);
        // A missing or empty cache file yields null, and no message is sent.
        if (entity != null) {
            handler.obtainMessage(MSG_BANNER_LOADED, entity).sendToTarget();
        }
    }

    @Override
    protected void checkUpdate(boolean manually) {
        // The module id must match the one saved in fetchData, or stored versions will not line up.
        int verionCode = DataCallbacks.getVersionCode(context, "themeBanner");
        checkUpdate("themeBanner", verionCode, manually);
    }

    @Override
    protected void fetchData(String moduleId, int newVersionCode) {
        BannerEntity entity = BannerApi.getBannerListEntity(TWEnvHelp.getApplicationContext());
        Log.d("aac", "onReset module = " + moduleId + ",newVersion = " + newVersionCode);
        // Only an entity with non-null data replaces the cache; otherwise the old file and the
        // stored version code are kept.
        if (entity != null && entity.getData() != null) {
            Log.d("aac", "aa");
            File f = getBannerFile(context);
            // The old file is deleted first and the result is ignored. The write then recreates
            // the file, and the version code is saved after the write.
            deleteFile(f);
            writeCache(f, toJson(entity));
            DataCallbacks.saveVersionCode(context, "themeBanner", newVersionCode);
            handler.obtainMessage(MSG_BANNER_LOADED, entity).sendToTarget();
        }
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    public BannerEntity getBannerEntity() {
        // Null until the first MSG_BANNER_LOADED message has been handled.
        return bannerEntity;
    }

    public void setBannerListener(BannerLoadListener listener){
        this.listener = listener;
    }
    private BannerEntity loadEntity(Context context) {
        //从本地加载
        BannerEntity entity = null;
        File cache = getBannerFile(context);
        if (cache.exists()) {
            String json = readCache(context);
            if (!TextUtils.isEmpty(json)) {
                entity = (BannerEntity) fromJson(json, BannerEntity.class);
            }
        }
        return entity;
    }


    private boolean deleteFile(File file) {
        if (file.exists()) { // 文件存在则删除
            return file.delete();
        } else {// 文件不存在默认删除成功
            // A missing file counts as deleted, so the method returns true.
            return true;
        }
    }

    public interface BannerLoadListener {
        void onBannerLoaded();
    }

    //-------------------------Json 辅助
    private String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    private <T> T fromJson(String json, Class<T> clazz) {
        Gson g = new Gson();
        return g.fromJson(json, clazz);
    }

    private static File getBannerDir(Context context) {
        File banner = getCacheFile(context, CACHE_DIR_NAME);
        // Creates the banner directory on demand, so the cache file's parent exists before any
        // write.
        if (!banner.exists()) {
            banner.mkdirs();
        }
        return banner;
    }

    private static File getCacheFile(Context context, String fileName) {
        String cachePath = context.getCacheDir().getPath();
        return new File(cachePath + File.separator + fileName);
    }

    private File getBannerFile(Context context) {
        // The file name is the md5 key of the environment URI followed by banner/themeList, so
        // each environment URI gets its own file under <cacheDir>/banner.
        String key = toHashKey(ApiCommonHelper.getEnvUri() + "banner/themeList");
        String cachePath = getBannerDir(context) + File.separator + key;
        return new File(cachePath);
    }

    private void writeCache(File file, String data) {

        try {
            // Failures are logged and swallowed, and callers are not told that the write failed.
            FileUtil.writeTextFile(file, data);
        } catch (IOException e) {
            Log.d(TAG, "write " + file.getAbsolutePath() + " data failed!");
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String toHashKey(String key) {
        return TWCacheHelper.md5Key(key);
    }

    /**
     * 读取缓存
     */
    private String readCache(Context context) {
        File cache = getBannerFile(context);
        String data = null;
        // Requires a regular file; a directory at that path or a read error leaves data null.
        if (cache.exists() && cache.isFile()) {
            try {
                data = FileUtil.readTextFile(cache);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

}
