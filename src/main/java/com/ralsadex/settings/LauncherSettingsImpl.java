/*
 * Keeps launcher settings as strings in preferences through SPUtils and tells registered
 * ISettingsDataChange observers when a value is written or a setting is clicked.
 * initSettingsDefaultData must run first, since it stores the context every read and write uses
 * and creates the observer list. setValue reads the old value through getValue, saves the new one,
 * then passes both to each observer.
 */
package com.ralsadex.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LauncherSettingsImpl implements ILauncherSettings{
    private static final int DEFAULT_LIST_NUMBER = 2;
    private static final String BOOLEAN_TRUE_VALUE = "true";
    private Context mContext;


    private List<ISettingsDataChange> settingsDataChangeList;

    private static final String DEFAULT_VALUE = "";

    public LauncherSettingsImpl() {
    }

    @Override
    public String getValue(String key) throws SecurityException {
        String result = null;
        // These switch-like settings are enabled unless stored otherwise
        if ("key_auto_shortcut".equals(key)
                || "key_show_searchbar".equals(key)
                || "key_show_lock_screen".equals(key)
                || "key_show_lock_screen_from_server".equals(key)) {
            result = (String) SPUtils.get(mContext, key, BOOLEAN_TRUE_VALUE);
        } else {
            // Any key outside the four switch keys falls back to an empty string, so an unknown
            // key reads as "".
            result = (String) SPUtils.get(mContext, key, DEFAULT_VALUE);
        }
        return result;
    }

    @Override
    public boolean initSettingsDefaultData(Context context) throws SettingsException {
        if (context == null) {
            throw new SettingsException("context is null");
        }
        // Holding the application context rather than the caller's context keeps the stored
        // reference from tying up a short-lived component.
        mContext = context.getApplicationContext();
        // The observer list exists only after this call, so addObserve, removeObserve, onClick and
        // notifyUpdate depend on it having run.
        settingsDataChangeList = new ArrayList<>(DEFAULT_LIST_NUMBER);
        // Returns false on every successful call.
        return false;
    }

    @Override
    public void setValue(String key, String value) throws SettingsException {
        // Because the old value comes from getValue, an unsaved switch key such as
        // "key_show_searchbar" reports "true" as its previous value, not null.
        String previousValue = getValue(key);
        SPUtils.put(mContext, key, value);
        // Observers run after the value is saved, so a getValue call inside a callback already
        // sees the new value.
        notifyUpdate(key, previousValue, value);
    }

    @Override
    public void addObserve(ISettingsDataChange iSettingsDataChange) {
        settingsDataChangeList.add(iSettingsDataChange);
    }

    @Override
    public void removeObserve(ISettingsDataChange iSettingsDataChange) {
        settingsDataChangeList.remove(iSettingsDataChange);
    }

    @Override
    public void onClick(String key) throws SettingsException {
        for (ISettingsDataChange dataChange : settingsDataChangeList) {
            // A click saves nothing and only passes the key on to each observer in turn.
            dataChange.onSettingHideFolderClick(key);
        }
    }

    private void notifyUpdate(String key, Object previousValue, Object currentValue) {
        for (ISettingsDataChange dataChange : settingsDataChangeList) {
            dataChange.onSettingDateChagne(key, previousValue, currentValue);
        }
    }
}
