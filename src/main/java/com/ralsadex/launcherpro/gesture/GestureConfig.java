/*
 * Stores which action each launcher gesture triggers, keyed by the gesture name constants and
 * saved as JSON strings in PreferenceStore. getAction parses the stored value and, when nothing is
 * stored, builds a default for four of the seven gestures. saveAction serializes a Gesture with
 * fastjson under the given key. One shared instance exists, built from the context passed on the
 * first getInstance call.
 */
package com.ralsadex.launcherpro.gesture;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elvaza.launcher.R;
import com.ralsadex.launcherpro.data.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class GestureConfig {

    private Context context;
    private static GestureConfig instance;

    public static final String PINCH_IN = "gesture_pinch_in";
    public static final String PINCH_OUT = "gesture_pinch_out";

    public static final String SWIPE_UP = "gesture_swipe_up";
    public static final String SWIPE_DOWN = "gesture_swipe_down";

    public static final String DOUBLE_TAP = "gesture_double_tap";

    public static final String SWIPE_UP_TWO = "gesture_swipe_up_two";
    public static final String SWIPE_DOWN_TWO = "gesture_swipe_down_two";

    private Map<Integer, Gesture> actionCache = new HashMap<>();

    private GestureConfig(Context context) {
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static GestureConfig getInstance(Context context) {
        if (instance == null) {
            instance = new GestureConfig(context);
        }
        return instance;
    }

    /**
     * Returns null when nothing is stored and the gesture has no default, as for PINCH_OUT,
     * SWIPE_UP or SWIPE_DOWN_TWO, so callers must handle null.
     */
    public Gesture getAction(String name) {
        String value = PreferenceStore.getInstance(context).getString(name, "");
        Gesture gesture = null;
        // A missing key yields the empty default, so parsing is skipped and the fallback below
        // applies.
        if (!TextUtils.isEmpty(value)) {
            gesture = JSONObject.parseObject(value, Gesture.class);
        }
        if (gesture == null) {
            // Fall back to the built-in default for gestures that have one
            switch (name) {
                // Default codes match ActionsFragment's row position plus one: "6" is the sixth
                // row (screen edit), "4" search, "8" screen off, "7" hidden apps.
                case PINCH_IN:
                    gesture = new Gesture();
                    gesture.type = 1;
                    gesture.name = context.getResources().getString(R.string.gesture_action_screen_edit);
                    gesture.action = "6";
                    break;
                case SWIPE_DOWN:
                    gesture = new Gesture();
                    gesture.type = 1;
                    gesture.name = context.getResources().getString(R.string.gesture_action_hi_search);
                    gesture.action = "4";
                    break;
                case DOUBLE_TAP:
                    gesture = new Gesture();
                    gesture.type = 1;
                    gesture.name = context.getResources().getString(R.string.gesture_action_turn_screen_off);
                    gesture.action = "8";
                    break;
                case SWIPE_UP_TWO:
                    gesture = new Gesture();
                    gesture.type = 1;
                    gesture.name = context.getResources().getString(R.string.gesture_action_hidden_apps);
                    gesture.action = "7";
                    break;
                default:
                    break;
            }
        }
        return gesture;
    }

    public boolean saveAction(String type, Gesture action) {
        // Returns the store's success flag; the key is the gesture name, for example SWIPE_UP.
        return PreferenceStore.getInstance(context).putString(type, JSONObject.toJSONString(action));
    }


}
