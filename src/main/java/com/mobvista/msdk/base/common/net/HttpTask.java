/*
 * runTask sets the connect and socket timeouts and then makes its attempts on the calling thread.
 * pauseTask and cancelTask are meant for other threads; they share the volatile flags and this
 * object's monitor with runTask. A cancel aborts the request in flight, wakes a paused wait and
 * stops all callbacks.
 */
package com.mobvista.msdk.base.common.net;

import android.content.Context;

import com.mobvista.msdk.base.common.net.handler.ResponseHandler;
import com.mobvista.msdk.base.common.task.CommonTask;
import com.mobvista.msdk.base.log.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Sends one request when run and hands the answer to the listener when it is a ResponseHandler:
 * onSuccess for a 2xx status, onFailure with the status otherwise, or ERROR_NETWORK when every
 * try failed. A request that gets no answer is tried again retryCount times, retryDelay
 * milliseconds apart, when retries are enabled.
 */
public class HttpTask extends CommonTask {
    private static final String TAG = "HttpTask";

    private final HttpRequestBase request;
    private final ResponseListener listener;
    private final int connectTimeout;
    private final int retryCount;
    private final int retryDelay;
    private final boolean retryEnabled;
    /**
     * Volatile so that the thread in runTask sees changes made by pauseTask and cancelTask.
     */
    private volatile boolean paused;
    private volatile boolean cancelled;

    public HttpTask(Context context, HttpRequestBase request, ResponseListener listener,
            int connectTimeout, int retryCount, int retryDelay, boolean retryEnabled) {
        this.request = request;
        this.listener = listener;
        this.connectTimeout = connectTimeout;
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void runTask() {
        request.setConfig(RequestConfig.custom().setConnectTimeout(connectTimeout)
                .setSocketTimeout(connectTimeout).build());
        // With retries enabled, a retryCount of 2 gives 3 attempts; with retries disabled there is
        // 1 attempt.
        int tries = retryEnabled ? retryCount + 1 : 1;
        // Before each attempt the loop blocks while paused and stops once cancelled.
        for (int n = 0; n < tries && waitWhilePaused(); n++) {
            // The delay comes only between attempts; an interrupted sleep counts as a cancel and
            // breaks the loop.
            if (n > 0 && !sleep(retryDelay)) {
                break;
            }
            // A new client is made for each attempt and closed by try-with-resources.
            try (CloseableHttpClient client = HttpClients.createDefault()) {
                HttpResponse response = client.execute(request);
                int status = response.getStatusLine().getStatusCode();
                String body = response.getEntity() == null ? ""
                        : EntityUtils.toString(response.getEntity(), "UTF-8");
                // Checked so that the listener is not called after a cancel.
                if (!cancelled && listener instanceof ResponseHandler) {
                    if (status >= 200 && status < 300) {
                        ((ResponseHandler<?>) listener).onSuccess(response.getAllHeaders(), body);
                    } else {
                        ((ResponseHandler<?>) listener).onFailure(status);
                    }
                }
                // Any answer, 2xx or not, ends the task; only an IOException leads to another
                // attempt.
                return;
            } catch (IOException e) {
                Logger.e(TAG, "request failed: " + request.getURI(), e);
            }
        }
        // Reached after every attempt threw or after a cancel; only the first case reports
        // ERROR_NETWORK.
        if (!cancelled && listener instanceof ResponseHandler) {
            ((ResponseHandler<?>) listener).onFailure(ResponseHandler.ERROR_NETWORK);
        }
    }

    @Override
    public void pauseTask(boolean pauseThread) {
        synchronized (this) {
            paused = pauseThread;
            // Wakes waitWhilePaused so that clearing the pause lets runTask go on.
            notifyAll();
        }
    }

    @Override
    public void cancelTask() {
        cancelled = true;
        // Aborting makes a blocked execute throw, and the loop then sees the cancel.
        request.abort();
        // Clears the pause and wakes a waiting runTask so that it can exit.
        pauseTask(false);
    }

    /** Waits while paused; returns false once cancelled. */
    private boolean waitWhilePaused() {
        synchronized (this) {
            while (paused && !cancelled) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // An interrupt is treated as a cancel, which ends the wait loop.
                    cancelled = true;
                }
            }
        }
        return !cancelled;
    }

    private boolean sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            cancelled = true;
        }
        return !cancelled;
    }
}
