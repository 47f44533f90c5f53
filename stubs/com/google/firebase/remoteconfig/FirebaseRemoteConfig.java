// Stand-in for Firebase Remote Config, which no registry serves. fetch() reads the values from the
// local server that stands in for the remote servers (system property com.net.core.SERVER_BASE),
// as the JSON object {"entries": {"key": "value", ...}} at /remoteconfig/fetch; until a fetch has
// succeeded every key has the static default of an unfetched config: 0 and "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetches and activates the values; the task fails when no server is set or it can't be read. */
    public Task<Void> fetch() {
        return Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                String base = System.getProperty("com.net.core.SERVER_BASE");
                if (base == null) {
                    throw new IllegalStateException("no config server set");
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(base + "/remoteconfig/fetch").openConnection();
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    JSONObject entries = new JSONObject(out.toString("UTF-8")).getJSONObject("entries");
                    for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        values.put(key, entries.getString(key));
                    }
                } finally {
                    conn.disconnect();
                }
                return null;
            }
        });
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(values.get(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
