/*
 * Contract for launcher settings: each setting is a string key from the constants below, read and
 * written as a string value. Listeners register as ISettingsDataChange to hear about changes, and
 * failures are reported as SettingsException.
 */
package com.ralsadex.settings;

import android.content.Context;

public interface ILauncherSettings {
	public static final String KEY_SHOW_SEARCHBAR = "key_show_searchbar";
	public static final String KEY_ICON_LAYOUT_TYPE = "key_icon_layout_type";
	public static final String KEY_AUTO_SHORTCUT = "key_auto_shortcut";
	public static final String KEY_SHOW_LOCK_SCREEN = "key_show_lock_screen";
	public static final String KEY_SHOW_LOCK_SCREEN_FROM_SERVER = "key_show_lock_screen_from_server";
	public static final String KEY_SHOW_Hidden_folder = "key_show_hidden_folder";
	public static final String KEY_SETTING_PWD = "key_setting_pwd";
	public static final String KEY_DEV_DEBUG = "key_dev_debug";

	/**
	 * LauncherSetting.init stores one of these and returns it from getGestureClickListener.
	 */
	public interface IGestureClickListener {
		void gestureOnClick();
	}

	public interface ISettingsDataChange {
		/**
		 * Old and new values are passed as Object, so a receiver must cast them itself.
		 */
		void onSettingDateChagne(String key, Object oldData, Object newData);

		void onSettingHideFolderClick(String key);
	}

	/**
	 * 监听Settings 数据的变化
	 */
	public void addObserve(ISettingsDataChange l);

	/**
	 * 移除监听
	 */
	public void removeObserve(ISettingsDataChange l);

	/**
	 * 点击设置入口
	 */
	public void onClick(String key) throws SettingsException;

	/**
	 * 获取指定设置的key对应的值
	 * 
	 * @param key
	 *            管理设置的key
	 * @return 设置key对应的value值
	 */
	public String getValue(String key) throws SettingsException;

	/**
	 * Counterpart of getValue: every value is passed as a string, whatever kind of setting the key
	 * names.
	 */
	public void setValue(String key, String value) throws SettingsException;

	/**
	 * 初始化设置中的默认值
	 * 
	 * @throws SettingsException
	 */
	public boolean initSettingsDefaultData(Context context)
			throws SettingsException;
}
