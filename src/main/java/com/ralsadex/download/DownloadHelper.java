package com.ralsadex.download;

import android.content.Context;

/**
 * Readies the download engine: the rows of earlier downloads are read in.
 */
public class DownloadHelper {

    public static void init(Context context) {
        DownloadEngine.load(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
