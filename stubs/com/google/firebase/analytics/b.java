// Stand-in for Firebase Analytics under the obfuscated name some callers use (b.a() is the instance,
// a(name, params) logs an event), which no registry serves: events are sent nowhere.
package com.google.firebase.analytics;

import android.os.Bundle;

public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public void a(String name, Bundle params) {
    }
}
