/*
 * Tracks whether the device is online by re-reading the active network on every connectivity
 * broadcast and caching the answer in a flag. One shared instance holds the application context
 * and at most one receiver. startListening registers the receiver once and refreshes the flag, and
 * stopListening unregisters it. After stopping, the context stays set and the flag keeps its last
 * value, so isOnline reports that stale value until listening starts again.
 */
package com.net.core.unit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the connection state: getInstance() is the instance, startListening(Context) starts listening,
 * stopListening(Context) stops, isOnline() tells whether the device is online.
 */
public class NetworkHelper {

    private static NetworkHelper instance;

    private Context context;
    private BroadcastReceiver receiver;
    private boolean online;

    public static synchronized NetworkHelper getInstance() {
        if (instance == null) {
            instance = new NetworkHelper();
        }
        return instance;
    }

    public synchronized void startListening(Context context) {
        this.context = context.getApplicationContext();
        // Registering only when no receiver exists prevents duplicate receivers; each call still
        // refreshes the flag.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    // Broadcasts arrive on the main thread, so the flag is written there as well
                    // as by startListening's caller.
                    online = readOnline();
                }
            };
            this.context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        online = readOnline();
    }

    public synchronized void stopListening(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Before startListening(Context) has run there is no state to read, and the device counts as online.
     */
    public boolean isOnline() {
        return context == null || online;
    }

    private boolean readOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }
}
