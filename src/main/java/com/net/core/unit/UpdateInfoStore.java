/*
 * Static helpers over the private SharedPreferences file "launcher_updateinfo", which each call
 * opens again by name. Writes choose the typed put method from the value's runtime class, and
 * reads choose the typed get method from the default's class. Every write path finishes through
 * EditorCompat, which uses asynchronous apply() when it can be called and commit() otherwise.
 */
package com.net.core.unit;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class UpdateInfoStore {

    public static final String PREFS_NAME = "launcher_updateinfo";

    /**
     * Types are checked in the order String, Integer, Boolean, Float, Long. Any other object is
     * stored as its toString() text; for example, a Double 1.5 is saved as the string "1.5" and
     * can only be read back with a String default.
     */
    public static void putValue(Context context, String key, Object value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        EditorCompat.applyEditor(editor);
    }

    /**
     * The default's type decides which getter runs. Reading a key with a default of another type,
     * such as a String default for a stored int, makes SharedPreferences throw ClassCastException.
     * A default of none of the five types, null included, returns null without reading the file.
     */
    public static Object getValue(Context context, String key, Object defaultObject) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return prefs.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return prefs.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return prefs.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void removeValue(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        EditorCompat.applyEditor(editor);
    }

    /**
     * Removes every key in this file only; other preference files are untouched.
     */
    public static void clearAll(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        EditorCompat.applyEditor(editor);
    }

    public static boolean containsKey(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public static Map<String, ?> getAllValues(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // SharedPreferences.getAll returns a map that callers must not modify; change values
        // through putValue or removeValue instead.
        return prefs.getAll();
    }

    // Uses Editor.apply() through reflection when available, otherwise falls back to commit().
    private static class EditorCompat {

        /**
         * Looked up once when the class loads. It is null when Editor has no public apply method,
         * and then every call goes straight to commit().
         */
        private static final Method APPLY_METHOD = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {

            }
            return null;
        }

        /**
         * After a successful apply() the method returns before commit(). If the reflective call
         * throws any of the caught exceptions, the edit is committed instead, so the changes are
         * still written.
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException unused) {

            } catch (IllegalAccessException unused) {

            } catch (InvocationTargetException unused) {

            }
            editor.commit();
        }
    }
}
