/*
 * Sends form-encoded POSTs through one OkHttpClient and delivers the response body as a string to
 * a ResponseCallback. Both request methods build the call in newCall, which drops null keys or
 * values and rewrites the URL through resolveUrl. The four-argument form adds a network check and
 * a file cache in the app cache directory, keyed by URL and sorted parameters. Callbacks of
 * enqueued calls run on OkHttp's threads, while a cache hit calls onResponse on the caller's
 * thread before request returns.
 */
package com.net.core.service.connect;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts form parameters to a server and hands the body text to a {@link ResponseCallback}.
 * The scheme, host and port of each URL are replaced by the server base named by the setting
 * {@link #SERVER_BASE_KEY} (a system property, else the application meta-data), so the calls reach
 * the local server that stands in for the remote ones.
 */
public class RequestManager {
    /**
     * Looked up as a system property first and as application meta-data second.
     */
    public static final String SERVER_BASE_KEY = "com.net.core.SERVER_BASE";
    private static final String CACHE_DIR = "request_cache";

    private static RequestManager sInstance;
    private final Context mContext;
    private final OkHttpClient mClient;

    private RequestManager(Context context) {
        mContext = context;
        mClient = new OkHttpClient();
    }

    /**
     * The instance of the application the context belongs to.
     */
    public static synchronized RequestManager getInstance(Context context) {
        // Bound to the application context; a call with a different application context replaces
        // the instance and its client.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new RequestManager(app);
        }
        return sInstance;
    }

    /**
     * Asynchronous POST; every failure, no network included, reaches onFailure.
     */
    public void request(final ResponseCallback callback, String url, Map<String, String> params) {
        Call call = newCall(url, params);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // readBody closes the response in every case. A null result means a non-2xx status
                // or no body, and it is reported as an IOException such as "HTTP 404".
                String body = readBody(response);
                if (body == null) {
                    callback.onFailure(call, new IOException("HTTP " + response.code()));
                } else {
                    callback.onResponse(call, body);
                }
            }
        });
    }

    /**
     * Like {@link #request(ResponseCallback, String, Map)}, but a body received less than
     * cacheTime ms ago for the same URL and parameters is handed over again without a call.
     */
    public void request(final ResponseCallback callback, String url, Map<String, String> params, final long cacheTime)
            throws IOException, ServiceConnectException {
        // Computed first so the success handler writes the same file this check reads.
        final File cache = cacheFile(url, params);
        Call call = newCall(url, params);
        // With cacheTime 60000 and a file written 30000 ms ago, 30000 < 60000, so the stored body
        // goes to onResponse synchronously and nothing is sent. A cacheTime of 0 or less never
        // hits. The built Call is only passed to the callback, never executed.
        if (cache.exists() && System.currentTimeMillis() - cache.lastModified() < cacheTime) {
            callback.onResponse(call, readFile(cache));
            return;
        }
        // Unlike the three-argument form, a missing network is thrown here, not reported through
        // onFailure; a cache hit is still served offline.
        if (!isNetworkAvailable()) {
            throw new ServiceConnectException("no network");
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = readBody(response);
                if (body == null) {
                    callback.onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Only successful bodies are written, and only when caching was asked for; an
                // older copy is overwritten.
                if (cacheTime > 0) {
                    writeFile(cache, body);
                }
                callback.onResponse(call, body);
            }
        });
    }

    private Call newCall(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map gives an empty form, and entries with a null key or value are left out rather
        // than sent empty.
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        // A URL that OkHttp cannot parse makes Request.Builder throw IllegalArgumentException
        // here, on the caller's thread.
        Request request = new Request.Builder().url(resolveUrl(mContext, url)).post(form.build()).build();
        return mClient.newCall(request);
    }

    /**
     * The URL with its scheme, host and port taken from the server base setting, if one is set.
     */
    public static String resolveUrl(Context context, String url) {
        String base = System.getProperty(SERVER_BASE_KEY);
        // The meta-data is read only when the system property is unset or empty.
        if (TextUtils.isEmpty(base) && context != null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    base = info.metaData.getString(SERVER_BASE_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // With no base set, or a null url, the URL comes back unchanged.
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri b = Uri.parse(base);
        return uri.buildUpon().scheme(b.getScheme()).encodedAuthority(b.getEncodedAuthority()).build().toString();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String readBody(Response response) throws IOException {
        try {
            // Only a 2xx response with a body yields text; the finally releases the connection
            // whether or not the body was read.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } finally {
            response.close();
        }
    }

    private File cacheFile(String url, Map<String, String> params) {
        // The TreeMap sorts the parameters, so the same set given in any order yields the same
        // key, for example url + "{a=1, b=2}". The file name is the hex form of that key's
        // hashCode.
        String key = url + (params == null ? "" : new TreeMap<String, String>(params).toString());
        File dir = new File(mContext.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        return new File(dir, Integer.toHexString(key.hashCode()));
    }

    private static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            // Sized from the file length, and the loop repeats short reads. If the stream ends
            // early, only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }

    private static void writeFile(File file, String text) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Rewrites the whole file, which also moves lastModified, the time the freshness check
            // measures from.
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }
}
