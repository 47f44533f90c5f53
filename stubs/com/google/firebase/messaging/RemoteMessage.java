// Stand-in for Firebase Cloud Messaging (RemoteMessage, under the obfuscated names its callers use),
// which no registry serves.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A message as the intent that delivers it carries it: "from", "notification_body", data extras. */
public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** getFrom */
    public String a() {
        return extras.getString("from");
    }

    /** getData: the string extras other than "from" and the notification's. */
    public Map<String, String> c() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object v = extras.get(key);
            if (v instanceof String && !"from".equals(key) && !"notification_body".equals(key)) {
                data.put(key, (String) v);
            }
        }
        return data;
    }

    /** getNotification: null when the message has no notification part. */
    public Notification i() {
        String body = extras.getString("notification_body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** getBody */
        public String d() {
            return body;
        }
    }
}
