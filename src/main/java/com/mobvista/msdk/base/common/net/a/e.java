package com.mobvista.msdk.base.common.net.a;

import com.mobvista.msdk.base.common.net.handler.ResponseHandler;

import org.apache.http.Header;

/**
 * ResponseHandler under its short names: a(Header[], String) is onSuccess, a(int) is onFailure and
 * c(int) is getErrorMessage.
 */
public abstract class e extends ResponseHandler<String> {

    public abstract void a(Header[] headers, String response);

    public abstract void a(int statusCode);

    public String c(int statusCode) {
        return getErrorMessage(statusCode);
    }

    @Override
    public void onSuccess(Header[] headers, String body) {
        a(headers, body);
    }

    @Override
    public void onFailure(int errorCode) {
        a(errorCode);
    }
}
