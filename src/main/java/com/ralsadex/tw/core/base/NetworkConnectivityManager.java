/*
 * Reference-counted watcher of network connectivity. The first goIn takes a snapshot of the
 * current state, creates the listener list and registers a connectivity broadcast receiver on the
 * application context from TWEnvHelp. The goOut that brings the count back to zero drops the
 * listeners and unregisters the receiver. On each broadcast the receiver re-checks connectivity
 * and notifies listeners only when the connected state flips. Listeners can be added or removed
 * only while some goIn is still unmatched, because the list exists only then.
 */
package com.ralsadex.tw.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

import java.util.ArrayList;

public class NetworkConnectivityManager implements NoNeedProguard {
    private static final String TAG = "NCM";
    /**
     * Number of goIn calls not yet matched by goOut. The receiver is registered when this goes
     * from 0 to 1 and unregistered when it returns to 0.
     */
    private int mOnlineCount;
    /**
     * Last known connected state. It is set at registration and updated by the receiver.
     */
    private boolean mConnectivity;
    private ArrayList<NetworkConnectivityListener> mListeners;
    private BroadcastReceiver mConnectivityReceiver;

    public void goIn(){
        mOnlineCount++;
        // For example, if two screens call goIn, count 1 registers the receiver and count 2 does
        // nothing. Only after both call goOut is the receiver removed.
        if (mOnlineCount == 1) {
            registerConnectivityReceiver();
        }
    }

    private void registerConnectivityReceiver() {
        // Needs TWEnvHelp.initEnv to have run first, since it uses the application context from
        // TWEnvHelp.
        mConnectivity = isNetworkConnected(TWEnvHelp.getApplicationContext());
        // A fresh list is created on each registration, so listeners from an earlier registration
        // cycle do not carry over.
        mListeners = new ArrayList<NetworkConnectivityListener>(3);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mConnectivityReceiver = new ConnectivityReceiver();
        TWEnvHelp.getApplicationContext().registerReceiver(mConnectivityReceiver, filter);
    }

    public boolean getConnectivityState(){
        return mConnectivity;
    }

    public void goOut(){
        mOnlineCount--;
        if (mOnlineCount == 0) {
            unregisterConnectivityReceiver();
        }
    }

    public void addNetworkConnectivityListener(NetworkConnectivityListener listener){
        mListeners.add(listener);
    }

    public void removeNetworkConnectivityListener(NetworkConnectivityListener listener){
        mListeners.remove(listener);
    }

    /**
     * Listeners are dropped before the receiver goes away. The next registration starts with an
     * empty list.
     */
    private void unregisterConnectivityReceiver() {
        mListeners.clear();
        mListeners = null;
        TWEnvHelp.getApplicationContext().unregisterReceiver(mConnectivityReceiver);
    }

    /**
     * Returns true only when there is an active network and it reports connected. The finally
     * block logs the elapsed time even if the lookup throws.
     */
    public static boolean isNetworkConnected(Context context) {
        long requestTime = System.currentTimeMillis();
        try {
            ConnectivityManager cm = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } finally {
            Log.d(TAG, "time = " + (System.currentTimeMillis() - requestTime));
        }
    }


    /**
     * Checks only that the active network is of mobile type, not that it is connected. It returns
     * false when there is no connectivity service or no active network.
     */
    public static boolean isMobileNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        return false;
    }

    private void notifyListeners(){
        for(NetworkConnectivityListener listener : mListeners){
            listener.onChange();
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // The filter registers only this action, but the action is still compared before
            // re-checking.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean connectivity = isNetworkConnected(context);
                // Only a change between connected and disconnected notifies listeners. Repeated
                // broadcasts with the same state are ignored.
                if(connectivity != mConnectivity){
                    mConnectivity = connectivity;
                    Log.d(TAG, "mConnectivity = " + mConnectivity);
                    notifyListeners();
                }
            }
        }
    }

    /**
     * The callback carries no state. Listeners read getConnectivityState to learn the new value.
     */
    public interface NetworkConnectivityListener extends NoNeedProguard {
        public void onChange();
    }

}
