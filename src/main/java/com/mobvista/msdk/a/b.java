/*
 * Adapts raw HTTP callbacks to string callbacks: a response body is logged and passed to
 * a(String), and a status code is logged, turned into text by c, and passed to b(String).
 */
package com.mobvista.msdk.a;

import com.mobvista.msdk.base.common.net.a.e;

import org.apache.http.Header;

public abstract class b extends e {
    private static final String a = b.class.getSimpleName();

    @Override
    public void a(Header[] headers, String response) {
        com.mobvista.msdk.base.e.e.c(a, "content = " + response);
        this.a(response);
    }

    @Override
    public void a(int statusCode) {
        com.mobvista.msdk.base.e.e.c(a, "errorCode = " + statusCode);
        this.b(c(statusCode));
    }


    public abstract void a(String response);

    public abstract void b(String error);
}
