package com.mobvista.msdk.base.common.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * The text parameters of a request: the query string of a GET, the multipart body of a POST.
 */
public class RequestParams {
    private static final String CHARSET = "UTF-8";

    /** Parameters in the order they were added; g.a(String, String) adds them. */
    /* package */ final Map<String, String> params = new LinkedHashMap<>();

    public String getCharset() {
        return CHARSET;
    }

    /** Returns the parameters as "k1=v1&k2=v2", each key and value URL-encoded. */
    public String getParamString() {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (result.length() > 0) {
                    result.append('&');
                }
                result.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    /** Returns a multipart body holding each parameter as a text part. */
    public HttpEntity createEntity(ResponseListener listener) throws IOException {
        MultipartEntity entity = new MultipartEntity(listener);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            entity.addParam(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return entity;
    }

    @Override
    public String toString() {
        return getParamString();
    }
}
