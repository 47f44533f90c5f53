package com.net.core.service.connect;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result of a {@link RequestManager} request: the body as text, or the failure.
 */
public interface ResponseCallback {
    void onFailure(Call call, IOException e);

    void onResponse(Call call, String response) throws IOException;
}
