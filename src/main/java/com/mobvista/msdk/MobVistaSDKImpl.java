package com.mobvista.msdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.mobvista.msdk.base.common.net.a_2;
import com.mobvista.msdk.out.a;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK entry. a(Map, Context) initializes it with the map made by a(appId, appKey);
 * b(Map, Context) does the same on a background thread. a(listener) sets the listener of the
 * preloads: a(Map) preloads native ads, b(Map) and c(Map) go to the plugin loader's b and c.
 */
public class MobVistaSDKImpl implements MobVistaSDK {
    private static volatile Context sContext;
    private static final Map<String, String> sProperties = new ConcurrentHashMap<>();

    private final a_2 loader = new a_2();
    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;
    private volatile a preloadListener;

    /** The application context given at init, or null before init. */
    public static Context getContext() {
        return sContext;
    }

    /** An init property such as app_id, or null. */
    public static String getProperty(String key) {
        return sProperties.get(key);
    }

    @Override
    public void a(Map<String, String> mobvistaProperties, Context context) {
        init(mobvistaProperties, context);
    }

    @Override
    public void a(a listener) {
        this.preloadListener = listener;
    }

    @Override
    public void b(final Map<String, String> mobvistaProperties, final Context context) {
        status = PLUGIN_LOAD_STATUS.INCOMPLETED;
        new Thread(new Runnable() {
            @Override
            public void run() {
                init(mobvistaProperties, context);
            }
        }, "mobvista-init").start();
    }

    @Override
    public void a(Map<String, String> mobvistaProperties, Application application) {
        a(mobvistaProperties, (Context) application);
    }

    @Override
    public void b(Map<String, String> mobvistaProperties, Application context) {
        b(mobvistaProperties, (Context) context);
    }

    @Override
    public void a(Map<String, Object> properties) {
        loader.a(properties, 0, preloadListener);
    }

    @Override
    public void b(Map<String, Object> properties) {
        loader.b(properties);
    }

    @Override
    public void c(Map<String, Object> properties) {
        loader.c(properties);
    }

    /** Releases the SDK: forgets the context, the properties and the listener. */
    @Override
    public void b() {
        sContext = null;
        sProperties.clear();
        preloadListener = null;
        status = PLUGIN_LOAD_STATUS.INITIAL;
    }

    @Override
    public PLUGIN_LOAD_STATUS a() {
        return status;
    }

    /** Returns the init map of this app id and app key. */
    @Override
    public Map<String, String> a(String key, String defValue) {
        Map<String, String> properties = new HashMap<>();
        properties.put(com.mobvista.msdk.a_2.aB, key);
        properties.put(com.mobvista.msdk.a_2.aC, defValue);
        return properties;
    }

    private void init(Map<String, String> mobvistaProperties, Context context) {
        sProperties.clear();
        if (mobvistaProperties != null) {
            for (Map.Entry<String, String> entry : mobvistaProperties.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    sProperties.put(entry.getKey(), entry.getValue());
                }
            }
        }
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        status = PLUGIN_LOAD_STATUS.COMPLETED;
    }
}
