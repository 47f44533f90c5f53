package com.ralsadex.tw.tw;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.tw.api.GlobalChangeApi.GlobalChangeApi;
import com.ralsadex.tw.tw.api.GlobalChangeApi.GlobalEntity;

import java.util.List;

/**
 * Base of the store's list caches. init() loads what the local database holds; load() then asks
 * the server's change list ("online/isChange") for the module's version on the network worker,
 * and fetches the list again when that version differs from the saved one, when nothing was
 * saved yet, or when the caller forces it.
 */
public abstract class DataCallbacks {

    public interface LoadCallback {
        void onLoaded();
    }

    private static final String VERSION_FILE = "tw_cache_version";
    public static final int NO_VERSION = -1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** Reads the cached rows back into memory. */
    protected abstract void loadCache();

    /** Runs on the network worker: calls checkUpdate(key, savedVersion, force). */
    protected abstract void checkUpdate(boolean force);

    protected abstract String getCacheKey();

    /** Runs on the network worker: fetches the list and saves it with the given version. */
    protected abstract void fetchData(String cacheKey, int version);

    protected void init() {
        loadCache();
    }

    public void load(final LoadCallback callback, final boolean force) {
        new Handler(TWEnvHelp.getNetworkWorker().getLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    checkUpdate(force);
                } finally {
                    if (callback != null) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onLoaded();
                            }
                        });
                    }
                }
            }
        });
    }

    public void reload(LoadCallback callback) {
        load(callback, true);
    }

    protected void checkUpdate(String cacheKey, int savedVersion, boolean force) {
        int version = savedVersion;
        List<GlobalEntity.DataInfo.ListItemInfo> changes =
                GlobalChangeApi.getGlobalChangeList(TWEnvHelp.getApplicationContext());
        if (changes != null) {
            for (GlobalEntity.DataInfo.ListItemInfo change : changes) {
                if (cacheKey.equals(change.module)) {
                    version = change.version;
                }
            }
        }
        if (force || savedVersion == NO_VERSION || version != savedVersion) {
            fetchData(cacheKey, version == NO_VERSION ? 0 : version);
        }
    }

    /**
     * {first, count} of the smallest range that holds all the given positions.
     */
    protected static int[] getRange(java.util.ArrayList<Integer> positions) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int position : positions) {
            min = Math.min(min, position);
            max = Math.max(max, position);
        }
        return new int[] {min, max - min + 1};
    }

    public static int getVersionCode(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(VERSION_FILE, Context.MODE_PRIVATE);
        return sp.getInt(key, NO_VERSION);
    }

    public static void saveVersionCode(Context context, String key, int version) {
        SharedPreferences sp = context.getSharedPreferences(VERSION_FILE, Context.MODE_PRIVATE);
        sp.edit().putInt(key, version).apply();
    }
}
