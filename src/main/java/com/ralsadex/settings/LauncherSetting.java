/*
 * Static entry point for settings. init builds LauncherSettingsImpl, loads its defaults, starts
 * network listening and initializes SettingInfoProvider. Only then does it install the
 * implementation in the policy singleton and mark itself ready. getLauncherSetting throws until
 * that has happened.
 */
package com.ralsadex.settings;

import android.content.Context;

import com.net.core.unit.NetworkHelper;

/**
 * 此类为外部使用接口，外部可以通过此类中的接口方法来设置相应的设置选项
 * 
 */
public class LauncherSetting {

	/**
	 * 广播有新版本
	 */
	public static final String BROADCAST_NEW_VERSION = "com_ralsadex_launcherpro_new_version";

	private static boolean mIsInit = false;
	private static Context mContext;
	private static ILauncherSettings.IGestureClickListener mGestureClickListener;
	private static VersionListener mVersionListener;

	/**
	 * 初始化信息
	 * 
	 * @param context
	 */
	public static void init(Context context, VersionListener versionListener,
			ILauncherSettings.IGestureClickListener gestureClickListener) {
		mVersionListener = versionListener;
		ILauncherSettings l = new LauncherSettingsImpl();
		try {
			mContext = context.getApplicationContext();
			// mContext and setup both use the application context.
			Context ctx = context.getApplicationContext();
			l.initSettingsDefaultData(ctx);
			NetworkHelper.getInstance().startListening(ctx);
			SettingInfoProvider.init(ctx);// 设置项目初始化
		} catch (SettingsException e) {
			e.printStackTrace();
			return;
		}
		ILauncherSettingsPolicy.getInstance().setLauncherSettings(l);
		mGestureClickListener = gestureClickListener;
		mIsInit = true;
	}

	/**
	 * Uses the listener passed to init; before any init call it is null.
	 */
	public static void displayVersion() {
		mVersionListener.displayVersion();
	}

	/**
	 * 获取Settings 的设置接口
	 * 
	 * @throws LauncherSettingException
	 */
	public static ILauncherSettings getLauncherSetting()
			throws LauncherSettingException {
		if (!mIsInit) {
			throw new LauncherSettingException();
		}
		return ILauncherSettingsPolicy.getInstance();
	}

	public static Context getContext() {
		return mContext;
	}

	/**
	 * Does nothing unless init got as far as setting mContext.
	 */
	public static void onDestroy() {
		if (mContext != null) {
			NetworkHelper.getInstance().stopListening(mContext);
		}
	}

	public static ILauncherSettings.IGestureClickListener getGestureClickListener() {
		return mGestureClickListener;
	}
}
