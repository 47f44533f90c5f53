/*
 * Base for simple GET and POST requests built on Apache HTTP client request objects, with
 * subclasses supplying the hooks that receive the handler and the finished task. Both get and post
 * follow the same order: reject an empty URL with a do-nothing task, demand a handler, fill in
 * missing headers and params, let prepareHeaders and prepareParams edit them, build the request,
 * then copy headers in createTask. Timeout, retry and range settings live in fields and are read
 * only when a request is built. A task therefore keeps the values in force at the moment get or
 * post was called.
 */
package com.mobvista.msdk.base.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.mobvista.msdk.base.common.net.handler.ResponseHandler;
import com.mobvista.msdk.base.common.task.CommonTask;
import com.mobvista.msdk.base.log.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 简单的HTTP请求。
 *
 */
public abstract class BaseHttpRequest {

    protected Context context;
    /**
     * Connection timeout in milliseconds handed to every HttpTask; 15000 unless setConnectTimeout
     * changes it.
     */
    private int connectTimeout = 15000;
    private int retryCount = 0;
    private int retryDelay = 1000;
    private boolean retryEnabled = true;
    private int rangeStart = 0;
    /**
     * A value of zero or less means the Range header has no upper bound.
     */
    private int rangeEnd = -1;

    public BaseHttpRequest(Context context) {
        // Retry count defaults to 0 for this constructor.
        this(context, 0);
    }

    public BaseHttpRequest(Context context, int retryCount) {
        this.context = context;
        setRetryCount(retryCount);
    }

    public final CommonTask get(String url, ResponseHandler<?> responseHandler) {
        return get(url, null, null, responseHandler);
    }

    public final CommonTask get(String url, RequestParams params, ResponseHandler<?> responseHandler) {
        return get(url, null, params, responseHandler);
    }

    public final CommonTask get(String url, Map<String, String> headers, ResponseHandler<?> responseHandler) {
        return get(url, headers, null, responseHandler);
    }

    /**
     * A GET carries params only in the query string built by buildUrl; there is no body.
     */
    public CommonTask get(String url, Map<String, String> headers, RequestParams params,
            ResponseHandler<?> responseHandler) {

        // An empty or null URL is logged and answered with a task whose methods do nothing, so
        // callers can still hold and cancel a task without a null check.
        if (TextUtils.isEmpty(url)) {
            Logger.e("BaseHttpRequest", "http get request url cannot be empty");
            return new CommonTask() {
                @Override
                public void runTask() {
                    // nothing
                }

                @Override
                public void pauseTask(boolean pauseThread) {
                    // nothing
                }

                @Override
                public void cancelTask() {
                    // nothing
                }
            };
        }

        // Unlike an empty URL, a missing handler is a hard error because the task would have
        // nowhere to deliver results.
        if (responseHandler == null) {
            throw new UnsupportedOperationException("IResponseHandle cannot be null");
        }

        // Headers and params are replaced with empty instances so the prepare hooks always receive
        // a non-null object to add to.
        if (headers == null) {
            headers = new HashMap<>();
        }
        prepareHeaders(headers);

        if (params == null) {
            params = new RequestParams();
        }
        prepareParams(params);

        HttpGet request = new HttpGet(buildUrl(url, params));
        request.setHeader("Content-Type", "application/x-www-form-urlencoded");
        if (params != null) {
            request.setHeader("Charset", params.getCharset());
        }
        // With rangeStart 100 and rangeEnd 199 this yields "bytes=100-199"; with the default start
        // 0 and end -1 it yields "bytes=0-", so every request carries a Range header.
        String rangeValue = "bytes=" + rangeStart + "-";
        if (rangeEnd > 0) {
            rangeValue = rangeValue + rangeEnd;
        }
        request.setHeader("Range", rangeValue);

        Logger.d("BaseHttpRequest", "request url: " + url);
        if(headers != null && headers.size() > 0) {
            Logger.d("BaseHttpRequest", "request headers: " + headers.toString());
        }
        if(params != null) {
            Logger.d("BaseHttpRequest", "request params: " + params.toString());
        }
        Logger.d("BaseHttpRequest", "request method: GET");
        // The task is built before the handler is attached and before onTaskCreated runs, so
        // subclasses receive a fully configured task.
        HttpTask task = createTask(request, headers, responseHandler);
        attachHandler(responseHandler);
        onTaskCreated(task);
        return task;
    }

    public final CommonTask post(String url, ResponseHandler<?> responseHandler) {
        return post(url, null, null, responseHandler);
    }

    public final CommonTask post(String url, RequestParams params, ResponseHandler<?> responseHandler) {
        return post(url, null, params, responseHandler);
    }

    public final CommonTask post(String url, Map<String, String> headers, ResponseHandler<?> responseHandler) {
        return post(url, headers, null, responseHandler);
    }


    /**
     * Unlike get, params travel in the request body created by RequestParams.createEntity, and the
     * entity supplies the Content-Type header.
     */
    public CommonTask post(String url, Map<String, String> headers, RequestParams params,
            ResponseHandler<?> responseHandler) {

        if (TextUtils.isEmpty(url)) {
            Logger.w("BaseHttpRequest", "http post request url cannot be empty");
            return new CommonTask() {
                @Override
                public void runTask() {
                }

                @Override
                public void pauseTask(boolean pauseThread) {
                }

                @Override
                public void cancelTask() {
                }
            };
        }

        if (responseHandler == null) {
            throw new UnsupportedOperationException("IResponseHandle cannot be null");
        }

        if (headers == null) {
            headers = new HashMap<>();
        }
        prepareHeaders(headers);

        if (params == null) {
            params = new RequestParams();
        }
        prepareParams(params);

        // Only building the entity can throw IOException here; in that case no task is created and
        // a do-nothing task is returned below instead.
        try {
            HttpPost httpPost = new HttpPost(url);
            if (params != null) {
                HttpEntity entity = params.createEntity(responseHandler);
                httpPost.setHeader(entity.getContentType());
                httpPost.setHeader("Charset", params.getCharset());
                httpPost.setEntity(entity);
            }
            String rangeValue = "bytes=" + rangeStart + "-";
            if (rangeEnd > 0) {
                rangeValue = rangeValue + rangeEnd;
            }
            httpPost.setHeader("Range", rangeValue);

            Logger.d("BaseHttpRequest", "request url: " + url);
            if(headers != null && headers.size() > 0) {
                Logger.d("BaseHttpRequest", "request headers: " + headers.toString());
            }
            if(params != null) {
                Logger.d("BaseHttpRequest", "request params: " + params.toString());
            }
            Logger.d("BaseHttpRequest", "request method: POST");

            HttpTask task = createTask(httpPost, headers, responseHandler);
            attachHandler(responseHandler);
            onTaskCreated(task);
            return task;

        } catch (IOException e) {
            Logger.e("BaseHttpRequest", "write params an error occurred", e);
        }
        return new CommonTask() {
            @Override
            public void runTask() {
            }

            @Override
            public void pauseTask(boolean pauseThread) {
            }

            @Override
            public void cancelTask() {
            }
        };
    }

    /**
     * 设置请求超时时间
     *
     * @param timeoutMillis 超时时间（毫秒）
     */
    public final void setConnectTimeout(int timeoutMillis) {
        // Takes effect only for requests built after this call.
        this.connectTimeout = timeoutMillis;
    }

    /**
     * 设置重试的次数
     *
     * @param count 重试的次数
     */
    public final void setRetryCount(int count) {
        retryCount = count;
    }

    /**
     * 设置重试的间隔
     *
     * @param delay 重试的间隔
     */
    public final void setRetryDelay(int delay) {
        retryDelay = delay;
    }

    /**
     * 设置是否自动重试，默认为true、
     *
     * @param retryEnabled true自动重试，false不重试
     */
    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public final void setRangeStart(int rangeStart) {
        setRange(rangeStart, -1);
    }

    /**
     * A negative start is clamped to 0, while the end is stored as given; an end of zero or less
     * leaves the range open-ended.
     */
    public final void setRange(int rangeStart, int rangeEnd) {
        this.rangeStart = rangeStart >= 0 ? rangeStart : 0;
        this.rangeEnd = rangeEnd;
    }

    /**
     * 在请求前，对请求的Header进行操作
     *
     * @param headers 待操作的Header
     */
    protected void prepareHeaders(Map<String, String> headers) {

    }

    /**
     * 在请求前，对请求的RequestParams进行操作
     *
     * @param params 待操作的Params
     */
    protected void prepareParams(RequestParams params) {

    }

    /**
     * Called once per request, after the task is created and before onTaskCreated.
     */
    protected abstract void attachHandler(ResponseHandler<?> responseHandler);

    protected abstract void onTaskCreated(HttpTask task);

    private String buildUrl(String url, RequestParams params) {
        String result = url.replace(" ", "%20");
        if (params != null) {
            String tube = params.getParamString().trim();
            if (!TextUtils.isEmpty(tube)) {
                if (!result.endsWith("?") && !result.endsWith("&")) {
                    result += result.contains("?") ? "&" : "?";
                }
                result += tube;
            }
        }
        return result;
    }

    /**
     * Caller headers are copied onto the request, except Content-Type and Charset, so the values
     * set by get and post win. Other names, Range included, replace any value already set, because
     * setHeader overwrites a header of the same name.
     */
    private HttpTask createTask(HttpRequestBase requestBase, Map<String, String> headers, ResponseListener listener) {
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
                if (!TextUtils.equals(headerEntry.getKey(), "Content-Type") && !TextUtils.equals
                        (headerEntry.getKey(), "Charset")) {
                    requestBase.setHeader(headerEntry.getKey(), headerEntry.getValue());
                }
            }
        }
        // The current timeout and retry settings are copied into the task here, so changing them
        // later does not affect this task.
        return new HttpTask(context, requestBase, listener, connectTimeout, retryCount, retryDelay, retryEnabled);
    }
}
