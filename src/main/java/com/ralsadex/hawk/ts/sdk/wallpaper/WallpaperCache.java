/*
 * Keeps a rotating set of up to ten wallpaper files in a folder on external storage and hands them
 * out one at a time, each with its measured size. All loading runs on one background
 * HandlerThread. At start it indexes files already in the folder, then copies bundled .jpg assets
 * while the set is below ten, then downloads remote wallpapers over Wi-Fi until the set is full.
 * nextWallpaper runs on the caller's thread and advances currentIndex through the set.
 * notifyWallpaperChanged asks the worker for another download; once the set is full, that download
 * removes the entry at currentIndex and appends the new one. Every stage needs storage permission,
 * and release stops the worker.
 */
package com.ralsadex.hawk.ts.sdk.wallpaper;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.common.StringUtils;
import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.common.WallpaperUtils;
import com.ralsadex.tw.core.base.PermissionUtils;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class WallpaperCache {
    private static final String TAG = "EasyWallpaperHelper";
    private static final int MAX_CACHE_SIZE = 10;
    private static final int MSG_LOAD_ASSETS = 1;
    private static final int MSG_COPY_SD_CARD = 2;
    private static final int MSG_UPDATE_CACHE = 3;
    /**
     * Wait of five minutes before retrying after a download produced nothing. The other delays are
     * one minute while an update is running, thirty minutes when the network is not Wi-Fi, and
     * five minutes between permission checks.
     */
    private static final long EMPTY_RETRY_DELAY_MS = 1 * 60 * 1000 * 5;
    private static final long UPDATE_DELAY_MS = 1 * 60 * 1000;
    private static final long NETWORK_RETRY_DELAY_MS = 1 * 60 * 1000 * 30;
    private static final long PERMISSION_RECHECK_DELAY_MS = 1 * 60 * 1000 * 5;

    /**
     * Resolved once when the class loads. All cached wallpapers, whether bundled or downloaded,
     * live in this folder.
     */
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory() + File.separator + "ThemeStore" + File.separator + "EasyWallpaper";
    /**
     * Read from the caller's thread in nextWallpaper and written on the worker. Compound
     * check-then-act steps also synchronize on the list itself.
     */
    private volatile List<CachedWallpaper> cachedWallpapers = new CopyOnWriteArrayList<>();
    /**
     * Remote ids still available to download. The list is refilled from the server when it
     * empties, and an id is removed once it has been downloaded or found already cached.
     */
    private List<String> wallpaperIds = new ArrayList<>();
    private HandlerThread workerThread;
    private Context context;
    private Handler handler;
    /**
     * Index of the entry last handed out by nextWallpaper. It is also the slot that updateCache
     * replaces when the set is full.
     */
    private int currentIndex = 0;
    private boolean updating = false;
    private boolean hasStoragePermission = false;


    public WallpaperCache(Context context) {
        HandlerThread workerThread = new HandlerThread("easy wallpaper", Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        this.workerThread = workerThread;
        this.context = context;
        hasStoragePermission = PermissionUtils.checkExternalStoragePermission(this.context);
        // Messages run one after another on the worker's looper, so the file scans, copies and
        // downloads never overlap.
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // A false result ends handling here and skips the cache update.
                    // copyAssetWallpapers returns false only when storage permission is missing.
                    case MSG_LOAD_ASSETS:
                        if (!copyAssetWallpapers()) {
                            return;
                        }
                        // falls through: refresh the cache once the assets are in place
                    case MSG_UPDATE_CACHE:
                        updateCache();
                        break;
                    // The start-up sequence: index the files already on disk, add the bundled
                    // assets, then begin downloading. Each stage stops the chain when it returns
                    // false.
                    case MSG_COPY_SD_CARD:
                        if (!copySdCardWallpapers()) {
                            return;
                        }
                        if (!copyAssetWallpapers()) {
                            return;
                        }
                        updateCache();
                        break;
                }
            }
        };
        // Loading starts as soon as the cache is constructed.
        handler.sendEmptyMessage(MSG_COPY_SD_CARD);
    }

    /**
     * Without permission, this schedules itself again in five minutes and returns false. With
     * permission, each file in the folder becomes an entry whose id is the name before its first
     * dot (e.g. "1234.jpg" gives id "1234") and whose MD5 is computed now from its contents.
     */
    private boolean copySdCardWallpapers() {
        boolean result = false;
        // Drops queued duplicates, since nextWallpaper posts this message on every call while the
        // set is empty.
        handler.removeMessages(MSG_COPY_SD_CARD);
        hasStoragePermission = PermissionUtils.checkExternalStoragePermission(context);
        if (!hasStoragePermission) {
            handler.sendEmptyMessageDelayed(MSG_COPY_SD_CARD, PERMISSION_RECHECK_DELAY_MS);
        } else {
            Log.d(TAG, "copySdCard");
            File cacheDir = getCacheDir();
            File[] cachesFile = cacheDir.listFiles();

            // listFiles returns null when the folder cannot be listed. This still counts as
            // success, so the asset copy and downloads can follow.
            if (cachesFile == null) {
                result = true;
            }else {
                for (File file : cachesFile) {
                    String md5 = computeFileMd5(file.getAbsolutePath());
                    CachedWallpaper cachedWallpaper = new CachedWallpaper(file.getAbsolutePath(),file.getName().substring(0, file.getName().indexOf(".")),md5);
                    addToCache(cachedWallpaper);
                }
                result = true;
            }
        }
        return result;
    }

    /**
     * The size check happens once, before the loop, so every .jpg in the asset root is copied
     * whenever the set has fewer than ten entries. A failed copy stops the loop, and a listing
     * error still returns true so the update step runs.
     */
    private boolean copyAssetWallpapers() {
        boolean result = false;
        handler.removeMessages(MSG_LOAD_ASSETS);
        if (!hasStoragePermission) {
            return result;
        }
        if (cachedWallpapers.size() < MAX_CACHE_SIZE) {
            Log.d(TAG, "copyAssets");
            AssetManager assetManager = context.getAssets();
            try {
                String[] list = assetManager.list("");
                for (final String path : list) {
                    if (!path.endsWith(".jpg")) {
                        continue;
                    }
                    String assetWallpaper = copyAssetToCache(assetManager, path);
                    if (assetWallpaper == null) {
                        break;
                    }
                    String md5 = computeFileMd5(assetWallpaper);
                    CachedWallpaper cachedWallpaper = new CachedWallpaper(assetWallpaper,path.substring(0,path.indexOf(".")),md5);
                    addToCache(cachedWallpaper);
                }
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
                result = true;
            }
        }else {
            result = true;
        }

        return result;
    }

    /**
     * True only when the file can be read and its MD5 equals the expected value. A read error
     * counts as a mismatch.
     */
    private boolean checkMd5(String path, String md5) {
        boolean valid = false;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            String digest = DigestUtils.md5Hex(inputStream);
            valid = StringUtils.equals(digest, md5);
        } catch (IOException e) {
            Log.w(TAG, "error", e);
        } finally {
            Utils.closeSilently(inputStream);
        }
        return valid;
    }

    /**
     * Returns an empty string when the file cannot be read. Such an entry then fails checkMd5 and
     * is deleted when openCachedWallpaper tries to open it.
     */
    private String computeFileMd5(String path) {
        InputStream inputStream = null;
        String digest = "";
        try {
            inputStream = new FileInputStream(path);
            digest = DigestUtils.md5Hex(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Utils.closeSilently(inputStream);
        }

        return digest;
    }

    /**
     * Copies an asset into the cache folder under the same name, replacing any earlier copy.
     * Returns the absolute path, or null on an I/O error.
     */
    private String copyAssetToCache(AssetManager assetManager, String fileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File copy = null;
        String copiedPath = null;

        try {
            File cacheDir = getCacheDir();

            copy = new File(cacheDir + File.separator + fileName);
            inputStream = assetManager.open(fileName);
            outputStream = new FileOutputStream(copy);

            byte[] buffer = new byte[1024];
            int read = 0;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
            copiedPath = copy.getAbsolutePath();
        } catch (IOException e) {
            Log.w(TAG, "exception", e);
        } finally {
            Utils.closeSilently(inputStream);
            Utils.closeSilently(outputStream);
        }

        return copiedPath;
    }

    /**
     * Downloads at most one wallpaper per call and then reschedules itself. It waits one minute
     * while another update is running, thirty minutes when the network is not Wi-Fi, five minutes
     * after a download returned nothing, and no time at all after a download returned a file while
     * the set is below ten. Without permission it returns with no retry queued.
     */
    private void updateCache() {
        handler.removeMessages(MSG_UPDATE_CACHE);
        if (!hasStoragePermission) {
            return;
        }
        if (updating) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_CACHE, UPDATE_DELAY_MS);
        } else if (!ApiCommonHelper.getNetwork(context).equals("WIFI")) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_CACHE, NETWORK_RETRY_DELAY_MS);
        } else {
            Log.d(TAG, "update cache");
            updating = true;
            CachedWallpaper downloaded = fetchNextWallpaper();

            if (downloaded != null && downloaded.path != null) {
                // The file is kept only if its MD5 matches the value from the server. Otherwise it
                // is deleted and the set is unchanged.
                if (checkMd5(downloaded.path, downloaded.md5)) {
                    // removeCacheAt only deletes when the set already holds ten entries. With
                    // seven entries, the new file is simply appended and the set grows to eight.
                    removeCacheAt(currentIndex);
                    addToCache(downloaded);
                } else {
                    deleteCachedFile(downloaded.path);
                }
            }
            updating = false;
            if (downloaded != null && downloaded.path != null) {
                // With fewer than ten entries the next download is queued right away. Once the set
                // is full, downloads wait for another update message, such as one from
                // notifyWallpaperChanged.
                if (cachedWallpapers.size() < MAX_CACHE_SIZE) {
                    handler.sendEmptyMessage(MSG_UPDATE_CACHE);
                }
            } else {
                handler.sendEmptyMessageDelayed(MSG_UPDATE_CACHE, EMPTY_RETRY_DELAY_MS);
            }

        }
    }

    /**
     * An entry is a duplicate only when both its id and its path match an existing entry, so
     * rescanning the folder does not add the same file twice.
     */
    private void addToCache(CachedWallpaper wallpaper) {
        synchronized (cachedWallpapers) {
            boolean dup = false;
            for (CachedWallpaper item : cachedWallpapers) {
                if (item.wallpaperId.equals(wallpaper.wallpaperId) && item.path.equals(wallpaper.path)) {
                    dup = true;
                    break;
                }
            }
            if (!dup) {
                cachedWallpapers.add(wallpaper);
            }
        }
    }

    /**
     * Removes the entry and deletes its file, but only when the set is full; below ten entries it
     * does nothing.
     */
    private void removeCacheAt(final int currentIndex) {
        synchronized (cachedWallpapers) {
            if (cachedWallpapers.size() >= MAX_CACHE_SIZE) {
                String path = cachedWallpapers.get(currentIndex).path;
                cachedWallpapers.remove(currentIndex);
                deleteCachedFile(path);
            }
        }
    }

    @NonNull
    private File getCacheDir() {
        File cacheDir = new File(CACHE_DIR);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    private void deleteCachedFile(final String path) {
        File file = new File(path);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns null and queues a folder rescan when the set is empty. Otherwise the chosen file is
     * opened twice. The first stream is consumed to measure the image and is closed here; the
     * second is handed to the caller, who must close it.
     */
    public WallpaperStream nextWallpaper() {
        WallpaperStream wallpaperStream = null;

        if (cachedWallpapers.size() == 0 || cachedWallpapers.get(0) == null) {
            Log.w(TAG, "getNextWallpaper fail");
            handler.sendEmptyMessage(MSG_COPY_SD_CARD);
        } else {
            CachedWallpaper cachedWallpaper;
            synchronized (cachedWallpapers) {
                // The index wraps over min(size, 10) entries. With three entries, index 2 wraps to
                // 0 and index 1 advances to 2.
                int maxIndex = cachedWallpapers.size() < MAX_CACHE_SIZE ? cachedWallpapers.size() - 1 : MAX_CACHE_SIZE - 1;
                currentIndex = currentIndex >= maxIndex ? 0 : currentIndex + 1;
                cachedWallpaper = cachedWallpapers.get(currentIndex);
            }

            InputStream stream = null;
            try {
                stream = openCachedWallpaper(cachedWallpaper);
                if (stream == null) {
                    Log.w(TAG, "input stream == null");
                } else {
                    int[] wallpaperSize = WallpaperUtils.getWallpaperSize(stream);
                    InputStream resetStream = openCachedWallpaper(cachedWallpaper);
                    wallpaperStream = new WallpaperStream(resetStream, wallpaperSize);
                }

            } finally {
                Utils.closeSilently(stream);
            }
        }

        return wallpaperStream;
    }

    public void notifyWallpaperChanged() {
        Log.d(TAG, "notify wallpaper");
        handler.sendEmptyMessage(MSG_UPDATE_CACHE);
    }

    /**
     * Opens the file only after checking that it exists and matches its recorded MD5. A file that
     * fails the check is deleted and its entry removed. currentIndex then steps back one, so the
     * next advance lands on the entry that moved into the freed slot: removing index 4 leaves
     * currentIndex at 3, and the next call reads the former entry 5, now at index 4. On failure,
     * the stream of the next wallpaper in rotation is returned instead.
     */
    private InputStream openCachedWallpaper(CachedWallpaper cachedWallpaper) {

        Log.d(TAG, "get wallpaper from cache , path = " + cachedWallpaper.path);
        InputStream stream = null;
        if (new File(cachedWallpaper.path).exists() && checkMd5(cachedWallpaper.path, cachedWallpaper.md5)) {
            try {
                stream = new FileInputStream(cachedWallpaper.path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "check file exception");
            deleteCachedFile(cachedWallpaper.path);
            synchronized (cachedWallpapers) {
                cachedWallpapers.remove(cachedWallpaper);
                currentIndex -= 1;
            }
        }
        if (stream == null) {
            WallpaperStream wallpaperStream = nextWallpaper();
            stream = wallpaperStream == null ? null : wallpaperStream.stream;
        }
        return stream;
    }


    /**
     * Synchronized because it mutates the id list. The first call, and any call after the list
     * empties, fetches the full id list from the server. An id is removed only after a successful
     * download, so a failed id can be drawn again.
     */
    private synchronized CachedWallpaper fetchNextWallpaper() {
        if (wallpaperIds.size() <= 0) {
            wallpaperIds = WallpaperApiHelper.getWallpaperIds(context);
        }
        if (wallpaperIds.size() <= 0) {
            return null;
        }
        final String wallpaperId = pickRandomWallpaperId();
        if (wallpaperId == null) {
            return null;
        }
        CachedWallpaper downloaded = WallpaperApiHelper.downloadWallpaper(context, getCacheDir(), wallpaperId);
        if (downloaded != null) {
            wallpaperIds.remove(wallpaperId);
        }
        return downloaded;
    }

    /**
     * Ids already cached are removed and another is drawn. If every remaining id is cached, the
     * list empties and null is returned.
     */
    private String pickRandomWallpaperId() {
        if (wallpaperIds.size() <= 0) {
            return null;
        }
        // The recursion ends because each recursive call follows the removal of one id, so it runs
        // at most once per remaining id.
        int nextId = new Random().nextInt(wallpaperIds.size());
        String wallpaperId = wallpaperIds.get(nextId);

        for (CachedWallpaper cachedWallpaper : cachedWallpapers) {
            if (cachedWallpaper.wallpaperId.equals(wallpaperId)) {
                wallpaperIds.remove(wallpaperId);
                wallpaperId = pickRandomWallpaperId();
                break;
            }
        }

        return wallpaperId;
    }


    /**
     * HandlerThread.quit discards messages still queued, so pending scans and downloads do not
     * run.
     */
    public void release() {
        this.workerThread.quit();
        this.handler = null;
        this.workerThread = null;
    }
}
