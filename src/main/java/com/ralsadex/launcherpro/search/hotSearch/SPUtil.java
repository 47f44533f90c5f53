/*
 * Wraps one private SharedPreferences file, opened by name in the constructor. It offers typed
 * getters and setters whose keys are limited by the SPCategory annotation. Every write and clear
 * goes through applyToEditor.
 */
package com.ralsadex.launcherpro.search.hotSearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * 管理sharefrefence偏好设置
 */
public class SPUtil {

    private String mSharedPreferenceName = null;
    /**
     * Opened once in the constructor, so every accessor works on the same preference file.
     */
    private SharedPreferences mShardPreferences = null;

    public static final String LISTDATA = "listData";
    public static final String ORIGINDATA = "originData";
    public static final String NEWDATA = "newData";
    public static final String HOTWORD = "hotWord";

    public SPUtil(Context context, String preferenceName) {
        mSharedPreferenceName = preferenceName;
        mShardPreferences = context.getSharedPreferences(mSharedPreferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent. A stored value of another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getStringValue(@SPCategory String key, String defValue) {
        return getSharedPreference().getString(key, defValue);
    }

    public void setStringValue(@SPCategory String key, String value) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.putString(key, value);
        applyToEditor(editor);
    }

    /**
     * SharedPreferences requires that the returned set not be modified. Copy it before changing
     * it.
     */
    public Set<String> getSetValue(@SPCategory String key, Set<String> def) {
        return getSharedPreference().getStringSet(key, def);
    }

    public void setSetValue(@SPCategory String key, Set<String> value) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.putStringSet(key, value);
        applyToEditor(editor);
    }

    public int getIntValue(@SPCategory String key, int defValue) {
        return getSharedPreference().getInt(key, defValue);
    }

    public void setIntValue(@SPCategory String key, int value) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.putInt(key, value);
        applyToEditor(editor);
    }

    public boolean getBooleanValue(@SPCategory String key, boolean defValue) {
        return getSharedPreference().getBoolean(key, defValue);
    }

    public void setBooleanValue(@SPCategory String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.putBoolean(key, value);
        applyToEditor(editor);
    }


    private SharedPreferences getSharedPreference() {
        return mShardPreferences;
    }

    /**
     * Removes every key in this preference file only, not in other files.
     */
    public void clearSharedPreference() {
        SharedPreferences.Editor editor = getSharedPreference().edit();
        editor.clear();
        applyToEditor(editor);
    }

    /**
     * From API 9 (GINGERBREAD) on, apply updates memory at once and writes to disk in the
     * background. Older versions use the blocking commit. The lint suppression covers the guarded
     * apply call.
     */
    @SuppressLint("NewApi")
    public static void applyToEditor(SharedPreferences.Editor editor) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * With SOURCE retention, this only lets lint limit keys to the four constants. It has no
     * effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({LISTDATA, ORIGINDATA, HOTWORD, NEWDATA})
    public @interface SPCategory {

    }

}
