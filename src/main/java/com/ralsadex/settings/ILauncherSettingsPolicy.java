/*
 * Process-wide singleton that implements ILauncherSettings by passing every call to a delegate.
 * LauncherSetting.init sets that delegate only after setup succeeds. Until then, every interface
 * method throws NullPointerException.
 */
package com.ralsadex.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ILauncherSettingsPolicy implements ILauncherSettings {

	private ILauncherSettings mLauncherSettings;
	
	/**
	 * The instance is created when this holder class is first loaded, on the first getInstance
	 * call; the JVM makes that creation happen once.
	 */
	private static class ILauncherSettingsPolicyProduc {
		private static ILauncherSettingsPolicy instance = new ILauncherSettingsPolicy();
	}

	private static final int DEFAULT_LIST_NUMBER = 2;
	private List<ISettingsDataChange> settingsDataChangeList = new ArrayList<ILauncherSettings.ISettingsDataChange>(
			DEFAULT_LIST_NUMBER);

	private ILauncherSettingsPolicy() {
	}

	public static ILauncherSettingsPolicy getInstance() {
		return ILauncherSettingsPolicyProduc.instance;
	}

	/**
	 * Replacing the delegate does not move observers, because addObserve stored them in the
	 * earlier delegate.
	 */
	public void setLauncherSettings(ILauncherSettings mLauncherSettings) {
		this.mLauncherSettings = mLauncherSettings;
	}

	@Override
	public void addObserve(ISettingsDataChange l) {
		mLauncherSettings.addObserve(l);
	}

	@Override
	public void removeObserve(ISettingsDataChange l) {
		mLauncherSettings.removeObserve(l);
	}

	@Override
	public void onClick(String key) throws SettingsException {
		mLauncherSettings.onClick(key);
	}

	@Override
	public String getValue(String key) throws SettingsException {
		return mLauncherSettings.getValue(key);
	}

	@Override
	public void setValue(String key, String value) throws SettingsException {
		mLauncherSettings.setValue(key, value);
	}

	@Override
	public boolean initSettingsDefaultData(Context context)
			throws SettingsException {
		return mLauncherSettings.initSettingsDefaultData(context);
	}
}
