/*
 * Wraps OkHttp calls through ApiClient and ApiRequest; each helper builds a fresh client with
 * fixed timeouts and HTTPS support, then runs the request synchronously, asynchronously, or
 * through the typed path. The typed path goes from executeTyped to executeAndParse to executeCall,
 * which resolves its result from StorageCache keyed by the call's full URL and parses it with
 * Gson. The remaining helpers turn a request body back into text or parse JSON from a string or a
 * reader.
 */
package com.ralsadex.tw.core.common;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.evlarix.storage.StorageCache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;
import com.ralsadex.tw.core.common.request.ApiCall;
import com.ralsadex.tw.core.common.request.ApiClient;
import com.ralsadex.tw.core.common.request.ApiRequest;
import com.ralsadex.tw.tw.api.ApiCommon.ApiCommonHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

public class HttpUtil {

    private static final String TAG = "OkHttpUtil";
    private static final int CONNECT_TIMEOUT_SECONDS = 10;
    private static final int WRITE_TIMEOUT_SECONDS = 10;
    private static final int READ_TIMEOUT_SECONDS = 30;

    /**
     * No client is shared between requests, so each call gets its own 10 s connect, 10 s write and
     * 30 s read timeouts.
     */
    public static ApiClient newHttpClient() {
        ApiClient client = new ApiClient();
        client.setConnectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setWriteTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        client.setReadTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        ApiCommonHelper.supportHttps(client);
        return client;
    }

    public static void executeAndDiscard(Request req) {
        ApiRequest request = new ApiRequest(req);
        ApiClient httpClient = newHttpClient();
        Call call = httpClient.createApiCall(request);
        try {
            // Blocks the calling thread; the response body is closed unread, and an IOException is
            // only logged.
            call.execute().body().close();
        } catch (IOException e) {
            android.util.Log.w(TAG, "error", e);
        }
    }

    public static <T> T executeTyped(ApiRequest request, Class<T> cls) {
        return executeAndParse(newHttpClient().createApiCall(request), cls);
    }

    public static String readBody(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            BufferedInputStream bis = new BufferedInputStream(buffer.inputStream());

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int size;
            byte tmp[] = new byte[1024];
            while ((size = bis.read(tmp)) > 0) {
                bos.write(tmp, 0, size);
            }
            // Decodes the bytes as UTF-8 and then URL-decodes them, so a form body such as
            // name=a%20b reads back as name=a b.
            String s = URLDecoder.decode(new String(bos.toByteArray(), Util.UTF_8), Util.UTF_8.name());
            bis.close();
            return s;
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when writing, reading or decoding threw; callers get null rather than an
        // exception.
        return null;
    }

    public static void enqueue(Request req, Callback cb) {
        ApiRequest request = new ApiRequest(req);
        ApiClient httpClient = newHttpClient();
        Call call = httpClient.createApiCall(request);
        // Returns at once and leaves the outcome to cb.
        call.enqueue(cb);
    }

    public static <T> T executeAndParse(Call call, Class<T> cls) {
    	return executeCall(call, cls);
     }

    
    // Reads the response for the call's URL from the storage cache instead of the network.
    public static <T> T executeCall(Call call, Class<T> cls) {
    	
    	long cur_time = System.currentTimeMillis();
    	
    	// The cast requires call to be an ApiCall, otherwise a ClassCastException is thrown; the
    	// lookup is timed and logged with the target class name.
    	String jsonString = StorageCache.getInstance().getString(((ApiCall)call).getFullUrl());
    	
    	android.util.Log.d("time","api request time = " + (System.currentTimeMillis()-cur_time) + ",api = " +cls.getName());
    	
    	// A cache miss yields null, and malformed cached text makes Gson throw
    	// JsonSyntaxException.
    	if(jsonString != null){
        	Gson gson = new Gson();
        	return gson.fromJson(jsonString, cls);
        }
        return null;
	}
    
    public static <T> T fromJsonReader(Reader json , Class<T> cls) throws JsonSyntaxException, JsonIOException{
    	Gson gson = new Gson();
       return gson.fromJson(json, cls);
    }
    
    public static <T> T fromJson(String json , Class<T> cls) throws JsonSyntaxException, JsonIOException{
    	Gson gson = new Gson();
       return gson.fromJson(json, cls);
    }

}
