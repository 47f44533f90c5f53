package com.ralsadex.download.request;

import android.net.Uri;

import com.ralsadex.download.DownloadEngine;

/**
 * A download request whose destination is set as a save path.
 */
public class DownloadRequest extends DownloadEngine.Request {

    public DownloadRequest(Uri uri) {
        super(uri);
    }

    public DownloadRequest setSavePath(String path) {
        setDestination(path);
        return this;
    }
}
