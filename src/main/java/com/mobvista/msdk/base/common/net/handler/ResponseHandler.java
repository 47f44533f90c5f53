package com.mobvista.msdk.base.common.net.handler;

import com.mobvista.msdk.base.common.net.ResponseListener;

import org.apache.http.Header;

/**
 * Handles the response of an HttpTask: onSuccess with the body of a 2xx answer, onFailure with
 * the HTTP status, or ERROR_NETWORK when no answer came.
 *
 * @param <T> the type the subclass turns the body into
 */
public abstract class ResponseHandler<T> implements ResponseListener {
    /** Failure code when the request got no answer. */
    public static final int ERROR_NETWORK = -1;

    public abstract void onSuccess(Header[] headers, String body);

    public abstract void onFailure(int errorCode);

    /** Upload progress is not used by default. */
    @Override
    public void onProgress(int bytesWritten, int totalLength) {
    }

    /** Describes a failure code. */
    public String getErrorMessage(int errorCode) {
        if (errorCode == ERROR_NETWORK) {
            return "network error";
        }
        return "http status " + errorCode;
    }
}
