package com.mobvista.msdk.mvnative.service;

import android.content.Context;

import com.mobvista.msdk.MobVistaSDKImpl;
import com.mobvista.msdk.base.a.c;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.a;
import com.mobvista.msdk.out.b;
import com.mobvista.msdk.out.d;

import java.util.List;
import java.util.Map;

/**
 * The native plugin: the plugin loader finds it by name and calls preload. It loads native ads
 * of the myTarget unit in the properties (key mytarget_unitid) through the myTarget adapter and
 * tells the listener how the load ended.
 */
public class NativeProvider {

    /**
     * @param type 0 for a list of campaigns, 1 for frames
     */
    public void preload(Map<String, Object> properties, int type, final a listener) {
        Context context = MobVistaSDKImpl.getContext();
        Object unitId = properties == null ? null : properties.get(com.mobvista.msdk.a_2.j);
        c adapter = new c();
        adapter.a(type);
        if (context == null) {
            fail(listener, "SDK is not initialized");
            return;
        }
        if (!adapter.a(context, unitId)) {
            fail(listener, "no myTarget unit id");
            return;
        }
        adapter.a(new b() {
            @Override
            public void a(List<Campaign> campaigns) {
                if (listener != null) {
                    listener.a();
                }
            }

            @Override
            public void a(String reason) {
                fail(listener, reason);
            }

            @Override
            public void a(Campaign campaign) {
                // a click is no outcome of a preload
            }

            @Override
            public void b(List<d> frames) {
                if (listener != null) {
                    listener.a();
                }
            }
        });
    }

    private static void fail(a listener, String reason) {
        if (listener != null) {
            listener.a(reason);
        }
    }
}
