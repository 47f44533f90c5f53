/*
 * Checked exception signalling that the launcher settings module is unavailable.
 */
package com.ralsadex.settings;

public class LauncherSettingException extends Exception
{
    public LauncherSettingException()
    {
        super("LunahcerSetting module not startStatisticsAlarm");
    }
}
