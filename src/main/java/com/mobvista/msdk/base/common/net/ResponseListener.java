package com.mobvista.msdk.base.common.net;

/**
 * Hears how far a request body has been written.
 */
public interface ResponseListener {

    void onProgress(int bytesWritten, int totalLength);
}
