/*
 * Overrides a() from the parent service. After the parent's a() runs, it logs under tag FCM the
 * string from FirebaseInstanceId.a().c(), prefixed with "ID". onTaskRemoved only delegates to the
 * parent.
 */
package com.evlarix.upgrade.firebase;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class LabFireBaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void a() {
        super.a();
        String refreshedToken = FirebaseInstanceId.a().c();
        Log.i("FCM", "ID" + refreshedToken);
    }
}
