// Stand-in for Firebase Instance ID (FirebaseInstanceIdService, under the obfuscated names its
// callers use), which no registry serves. An intent with action com.google.firebase.INSTANCE_ID_EVENT
// calls a() (onTokenRefresh); no token is ever refreshed from outside.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public static final String ACTION = "com.google.firebase.INSTANCE_ID_EVENT";

    /** onTokenRefresh */
    public void a() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            a();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
