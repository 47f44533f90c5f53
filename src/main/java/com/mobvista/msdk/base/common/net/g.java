package com.mobvista.msdk.base.common.net;

/**
 * RequestParams under its short name: a(String, String) adds a parameter.
 */
public class g extends RequestParams {

    public void a(String key, String value) {
        params.put(key, value);
    }
}
