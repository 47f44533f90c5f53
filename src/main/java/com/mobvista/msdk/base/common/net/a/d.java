package com.mobvista.msdk.base.common.net.a;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a JSON answer: a(JSONObject) gets the parsed body; a(String) gets the error text of a
 * failed request or of a body that is not a JSON object.
 */
public abstract class d extends e {

    public abstract void a(JSONObject response);

    public abstract void a(String error);

    @Override
    public void a(Header[] headers, String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException ex) {
            a("response is not a JSON object: " + ex.getMessage());
            return;
        }
        a(json);
    }

    @Override
    public void a(int statusCode) {
        a(c(statusCode));
    }
}
