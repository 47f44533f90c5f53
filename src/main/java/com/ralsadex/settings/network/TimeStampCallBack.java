/*
 * Holds one callback interface that signals a finished load.
 */
package com.ralsadex.settings.network;

public class TimeStampCallBack {

    public interface LoadFinishedListener {
        void onLoadFinished();
    }

}
