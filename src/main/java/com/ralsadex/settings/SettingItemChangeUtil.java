/*
 * Parses setting strings: only "true", in any case, gives true, and null gives false.
 */
package com.ralsadex.settings;

public class SettingItemChangeUtil  {
    public static boolean toBoolean(String settingStringItemValue) {
        return Boolean.parseBoolean(settingStringItemValue);
    }
}
