/*
 * Serves config values by key, layering values fetched from the config server over defaults parsed
 * from an XML asset. loadFromAsset fills an in-memory map of defaults. init posts the package name
 * through RequestManager and writes every pair of the response's data object into a private
 * preferences file. getValue reads that file first and falls back to the defaults. Defaults live
 * only in memory, so loadFromAsset must run in each process before lookups can fall back to them,
 * while fetched values persist across runs.
 */
package com.net.core.service.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.net.core.service.connect.RequestManager;
import com.net.core.service.connect.ResponseCallback;
import com.ralsadex.settings.network.NetworkConstant;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

/**
 * Config values by key. Defaults come from an asset in the defaults-map form
 * ({@code <defaultsMap><entry><key>k</key><value>v</value></entry></defaultsMap>}); values
 * fetched from the config server ({@link #init()}) override them and are kept across runs.
 * The server answers {@code {"status":0,"data":{"key":"value",...}}}.
 */
public class ConfigManager {
    /**
     * Name of the preferences file holding fetched values, which survive restarts, unlike
     * mDefaults.
     */
    private static final String PREFS = "net_core_config";
    private static ConfigManager sInstance;

    private final Context mContext;
    /**
     * Filled only by loadFromAsset and never persisted; being concurrent, it lets lookups on any
     * thread run while entries are added.
     */
    private final Map<String, String> mDefaults = new ConcurrentHashMap<String, String>();
    private final SharedPreferences mFetched;

    private ConfigManager(Context context) {
        mContext = context;
        mFetched = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The instance of the application the context belongs to.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        // A context whose getApplicationContext() is null is used as it is. A call with a
        // different application context replaces the instance, and the defaults loaded into the
        // old one are lost.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new ConfigManager(app);
        }
        return sInstance;
    }

    public static ConfigManager from(Context context) {
        return getInstance(context);
    }

    /**
     * Adds each entry to the defaults and overwrites an earlier default with the same key;
     * defaults the asset does not name are kept. A missing asset or malformed XML throws, and
     * entries parsed before the error stay.
     */
    public void loadFromAsset(String assetName) throws XmlPullParserException, IOException {
        InputStream in = mContext.getAssets().open(assetName);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // tag is the element whose text is being read. It is cleared at every end tag,
                    // so whitespace between elements is never taken as a key or value.
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        // Reset at each entry start, so a key or value from the previous entry
                        // cannot carry into one that omits it.
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        // The key is trimmed but the value is kept exactly, surrounding whitespace
                        // included.
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    // An entry without a key is dropped. One without value text maps to the empty
                    // string, so <entry><key>a</key><value></value></entry> gives a = "".
                    if ("entry".equals(parser.getName()) && key != null) {
                        mDefaults.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } finally {
            in.close();
        }
    }

    /**
     * Fetches all values from the config server in the background.
     */
    public void init() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("inner_package_name", mContext.getPackageName());
        // Runs asynchronously; a failure is only printed, and previously fetched values stay in
        // place.
        RequestManager.getInstance(mContext).request(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                try {
                    // Every value is stored as its string form, so 5 becomes "5". Keys absent from
                    // this response keep their older fetched value. A missing data object writes
                    // nothing, because the editor is applied only after the loop.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    SharedPreferences.Editor editor = mFetched.edit();
                    for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                        String key = it.next();
                        editor.putString(key, data.getString(key));
                    }
                    editor.apply();
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        }, NetworkConstant.SERVICECONFIGURATION, params);
    }

    /**
     * The fetched value, else the default, else null.
     */
    public String getValue(String key) {
        // Needed because mDefaults, a ConcurrentHashMap, throws NullPointerException for a null
        // key.
        if (key == null) {
            return null;
        }
        // A fetched value wins even when it is empty; the default is used only when no fetched
        // value exists.
        String value = mFetched.getString(key, null);
        return value != null ? value : mDefaults.get(key);
    }

    public String getString(String key) {
        return getValue(key);
    }

    public String resolve(String key) {
        return getValue(key);
    }

    public String getUrl(String key) {
        return getValue(key);
    }
}
