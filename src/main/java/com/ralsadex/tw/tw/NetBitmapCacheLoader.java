/*
 * Fetches a remote image as a stream from the shared storage cache, writes it into a spool file
 * under a fixed cache directory, and decodes a Bitmap from that file. The file is deleted after a
 * successful decode. The spool file name is an MD5 hex of the URL, or of a prefix plus the URL, so
 * each source maps to one file. loadBitmap needs a connected network and returns null when there
 * is no stream, when the job is cancelled or on any error. The Range-request and response helpers
 * write into the same spool file at a given offset.
 */
package com.ralsadex.tw.tw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.android.gallery3d.util.ThreadPool;
import com.evlarix.storage.StorageCache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.internal.Util;
import com.ralsadex.hawk.common.DigestUtils;
import com.ralsadex.hawk.common.FileUtil;
import com.ralsadex.tw.core.base.NetworkConnectivityManager;
import com.ralsadex.tw.core.base.TWEnvHelp;
import com.ralsadex.tw.core.common.FormatUtil;
import com.ralsadex.tw.core.common.request.ApiCall;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.ApiRequest;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class NetBitmapCacheLoader {
    private static final String TAG = "NetBitmapCacheLoader";
    private ApiClient client;
    private String url;
    private Call call;
    private File cacheFile;
    /**
     * Static, so every loader shares one spool directory, and clearCache acts on it for all of
     * them.
     */
    private static String CACHE_DIR = TWEnvHelp.getSdkDir() + "/NetBitmapCache";
    private long loadStartTime;

    public NetBitmapCacheLoader(String url, ApiClient client) {
        this.url = url;
        // Hashing keeps arbitrary URL characters out of the file name.
        this.cacheFile = new File(ensureCacheDir(), DigestUtils.md5Hex(url));
        this.client = client;
    }
    /**
     * Mixing cos_path into the hash gives the same URL a separate spool file for each prefix.
     */
    public NetBitmapCacheLoader(String cos_path, String url, ApiClient client) {
        this.url = url;
        this.cacheFile = new File(ensureCacheDir(), DigestUtils.md5Hex(cos_path + url));
        this.client = client;
    }

    /**
     * Asks for the bytes from range onward, so a partly written spool file can be continued; for
     * example, range 4096 sends the header bytes=4096-. The URL is first mapped through
     * toUploadUrl and then replaced by the storage cache's URL for it.
     */
    private Call buildRangeCall(long range) {
        String url = ApiCall.toUploadUrl(this.url);
        String cachUrl = StorageCache.getInstance().getUrl(url);
        Request request =
                new Request.Builder()
                        .url(cachUrl)
                        .header("RANGE", "bytes=" + range + "-")
                        .build();
        return client.createApiCall(new ApiRequest(request));
    }

    private Call resumeCall(long range) {
        return buildRangeCall(range);
    }

    /**
     * Offline devices get null without touching the cache. The stream is written from offset 0 of
     * the spool file.
     */
    public Bitmap loadBitmap(Context context, ThreadPool.JobContext job) {
        Bitmap result = null;
        if (NetworkConnectivityManager.isNetworkConnected(context)) {
            String url = ApiCall.toUploadUrl(this.url);
            InputStream inputStream = StorageCache.getInstance().getStream(url);
            if (inputStream != null) {
                result = decodeStream(job, inputStream, 0);
            }
        }
        return result;
    }

    /**
     * Writes the response body into the spool file starting at readBytes, which matches a Range
     * request begun at the same offset. On job cancellation it cancels the call; the loop itself
     * ends only at end of stream or on an exception.
     */
    private Bitmap decodeResponse(ThreadPool.JobContext job, Response response, long readBytes) {

        Bitmap bitmap = null;
        InputStream is = null;
        RandomAccessFile raf = null;
        ResponseBody body = response.body();
        try {

            is = body.byteStream();
            // Mode rwd writes each content update to storage synchronously.
            raf = new RandomAccessFile(cacheFile, "rwd");
            raf.seek(readBytes);
            byte[] buf = new byte[4096];
            int len;

            while ((len = is.read(buf)) != -1) {
                raf.write(buf, 0, len);
                if (job.isCancelled()) {
                    cancel();
                }
            }

            Log.d("time", "bitmap load time = " + (System.currentTimeMillis() - loadStartTime) + ",mUrl = " + url + ",file's size:" + FormatUtil.formatSize(cacheFile.length()));

            bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            Log.d("time", "bitmap's width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());

            // Deletion happens only after a successful decode; the error path leaves the spool
            // file in place.
            deleteCacheFile();
        } catch (Throwable t) {
            // Any Throwable, I/O or decode, becomes a null result, and the finally block still
            // closes both streams.
            Log.w(TAG, "cancel image load", t);
            return null;
        } finally {
            Util.closeQuietly(is);
            Util.closeQuietly(raf);
        }

        return bitmap;
    }

    /**
     * Works like decodeResponse but on an already open stream, and returns null right after a
     * cancellation. The passed stream is closed in every path, so callers must not reuse it.
     */
    private Bitmap decodeStream(ThreadPool.JobContext job, InputStream is, long readBytes) {

        Bitmap bitmap = null;
        RandomAccessFile raf = null;

        try {

            raf = new RandomAccessFile(cacheFile, "rwd");
            raf.seek(readBytes);
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                raf.write(buf, 0, len);
                if (job.isCancelled()) {
                    cancel();
                    return null;
                }
            }

            Log.d("time", "bitmap load time = " + (System.currentTimeMillis() - loadStartTime) + ",mUrl = " + url + ",file's size:" + FormatUtil.formatSize(cacheFile.length()));

            bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            Log.d("time", "bitmap's width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());

            deleteCacheFile();
        } catch (Throwable t) {
            Log.w(TAG, "cancel image load", t);
            return null;
        } finally {
            Util.closeQuietly(is);
            Util.closeQuietly(raf);
        }

        return bitmap;
    }

    /**
     * Does nothing when no call is set.
     */
    public void cancel() {
        if (null != call) {
            call.cancel();
        }
    }

    private boolean deleteCacheFile() {
        // False when the file is absent or could not be deleted.
        return cacheFile.exists() && cacheFile.delete();
    }


    private File ensureCacheDir() {
        File dir = new File(CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private boolean cacheFileExists() {
        return cacheFile.exists();
    }

    /**
     * Only drops references and does not cancel; call cancel first if a request may be in flight.
     */
    public void release() {
        client = null;
        call = null;
    }

    /**
     * Passes the shared spool directory to FileUtil.deleteSingleFile and returns its result.
     */
    public static boolean clearCache(){
        return FileUtil.deleteSingleFile(new File(CACHE_DIR));
    }
}
