// Stand-in for Firebase Instance ID (under the obfuscated names its callers use), which no registry
// serves: an id made on this device, registered nowhere.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString();

    /** getInstance */
    public static synchronized FirebaseInstanceId a() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** getId */
    public String c() {
        return id;
    }
}
