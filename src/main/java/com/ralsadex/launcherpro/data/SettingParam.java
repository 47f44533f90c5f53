package com.ralsadex.launcherpro.data;

import android.content.ContentValues;

import com.ralsadex.launcherpro.provider.table.LauncherSettingTable;

/**
 * A row of table launcher_setting: a named value of a module (1 desktop, 2 app drawer). A text
 * value is stored with type 1, a number with type 0.
 */
public class SettingParam {
    private String key;
    private int cate;
    private int value;
    private String textValue;

    public SettingParam(String key, int cate, int value) {
        this(key, cate, value, null);
    }

    public SettingParam(String key, int cate, int value, String textValue) {
        this.key = key;
        this.cate = cate;
        this.value = value;
        this.textValue = textValue;
    }

    public String getKey() {
        return key;
    }

    public int getCate() {
        return cate;
    }

    public int getValue() {
        return value;
    }

    public String getTextValue() {
        return textValue;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(LauncherSettingTable.NAME, key);
        values.put(LauncherSettingTable.MODULE, cate);
        if (textValue != null) {
            values.put(LauncherSettingTable.TYPE, 1);
            values.put(LauncherSettingTable.VALUE, textValue);
        } else {
            values.put(LauncherSettingTable.TYPE, 0);
            values.put(LauncherSettingTable.VALUE, value);
        }
        return values;
    }
}
