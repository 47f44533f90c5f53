/*
 * Sends user feedback to the server on one background thread and reports each send's result once,
 * on the main thread, through the listener. A send succeeds only if the HTTP call succeeds and the
 * parsed body has status 0. Every other outcome, including any exception, is reported as failure.
 * shutdown detaches the listener and stops the executor, so later results are dropped and later
 * sends are refused.
 */
package com.ralsadex.tw.tw.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralsadex.tw.core.common.HttpUtil;
import com.ralsadex.tw.tw.api.ApiCommon.BaseEntity;
import com.ralsadex.tw.tw.api.FeedbackApi.FeedbackApi;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the user's feedback to the store server ("feedback/save") off the main thread and reports
 * the answer on the main thread: success when the server answers with status 0.
 */
public class FeedbackUtil {

    public interface FeedbackListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * One thread, so sends run one at a time in call order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when a result is delivered, not when it is sent, so a listener set after sending still
     * gets the result.
     */
    private FeedbackListener mListener;

    public static FeedbackUtil createFeedbackUtil() {
        return new FeedbackUtil();
    }

    public void setFeedbackListener(FeedbackListener listener) {
        mListener = listener;
    }

    public void sendFeedbackMsg(Context context, final String message, final String email) {
        // The background task keeps only the application context, not the caller's context.
        final Context appContext = context.getApplicationContext();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    Request request = FeedbackApi.getFeedbackRequest(appContext, appContext.getPackageName(), email,
                            message);
                    Response response = HttpUtil.newHttpClient().newCall(request).execute();
                    if (response.isSuccessful()) {
                        // string() reads the whole body and closes it. A parse that yields null,
                        // or any status other than 0, counts as failure.
                        BaseEntity entity = HttpUtil.fromJson(response.body().string(), BaseEntity.class);
                        success = entity != null && entity.status == 0;
                    } else {
                        // The body is closed without being read, so the connection is released.
                        response.body().close();
                    }
                } catch (Exception e) {
                    android.util.Log.w("FeedbackUtil", "feedback failed", e);
                }
                final boolean result = success;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is dropped after shutdown or when no listener is set.
                        if (mListener == null) {
                            return;
                        }
                        if (result) {
                            mListener.onSuccess();
                        } else {
                            mListener.onFailure();
                        }
                    }
                });
            }
        });
    }

    public void shutdown() {
        mListener = null;
        // Interrupts a running send and discards queued ones. Later sendFeedbackMsg calls make the
        // executor throw RejectedExecutionException.
        mExecutor.shutdownNow();
    }
}
