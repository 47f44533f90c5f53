/*
 * Static helpers for a launcher app: detecting whether it is the default home app and steering the
 * user or the package manager toward making it so, opening store pages and other apps, reading
 * build and manifest metadata, brand checks, toasts and an update notification. Default-home
 * handling flows from isDefaultLauncher into clearDefaultLauncher and then
 * setDefaultHomeWithoutCleaning, which tries a chain of settings screens and records each outcome
 * through DefaultLauncherTracker. Many helpers read LauncherSetting.getContext() instead of a
 * passed Context, so that context must be set before they run. Every member is static and the
 * class keeps no instance state.
 */
package com.ralsadex.settings;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.net.core.config.ConfigReader;
import com.net.core.service.config.ConfigManager;
import com.ralsadex.analytics.ReportManager;
import com.ralsadex.stats.DefaultLauncherTracker;
import com.ralsadex.toast.CustomToast;
import com.ralsadex.toast.ToastFactory;
import com.ralsadex.update.DownloadIntentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingUtil {

	/**
	 * Evaluated once at class load from the running SDK level: 16 and up, KITKAT_WATCH (20) and
	 * up, and LOLLIPOP (21) and up.
	 */
	public static final boolean IS_OS_4_1 = android.os.Build.VERSION.SDK_INT >= 16;
	public static final boolean IS_LARGER_L_VERSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
	public static final boolean IS_LARGER_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

	public static final String GOOGLE_CHANNEL = "google";
	public static final String APPCENT_CHNANEL = "appcenter";
	private static final String DEFAULT_CHANNEL = GOOGLE_CHANNEL;
	private static final String FACKBOOK_PACKAGENAME = "com.facebook.katana";
	private static final String GOOGLEPLUS_PACKAGENAME = "com.google.android.apps.plus";
	private static final String GOOGLEPLAY_PACKAGENAME = "com.android.vending";
	private static final String APPCENT_PACKAGENAME = "com.ralsadex.live";

	/**
	 * Keys looked up in the application's manifest meta-data by getChannel, getChannelKey and
	 * getProjectName.
	 */
	private static final String META_CHANNEL_STR = "CHANNEL";
	private static final String META_CHANNEL_KEY_STR = "CHANNELKEY";
	private static final String META_PROJECTNAME_STR = "PROJECT";

	private static final String HUAWEI_KEY = "huawei"; //华为
    private static final String HOST_NAME_XIAOMI_UI = "miui";  //小米

	/**
	 * Intent action resolved by findResolverActivityInfo; the activity it resolves to is then
	 * started with the home intent in setDefaultHomeWithoutCleaning.
	 */
	private static final String TEST_RESOLVER = "com.ralsadex.launcherpro.testresolver";
	private static String GIONEE_KEY = "GIONEE";  //金立设备

	/**
	 * Home intent shared by the default-launcher checks; FLAG_ACTIVITY_NEW_TASK lets callers start
	 * it from a non-activity context.
	 */
	static Intent getStartLauncherIntent() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * Resolves the home intent and compares the winning package with our own; a null result, a
	 * missing activityInfo or a result from the "android" package all count as not default.
	 */
	public static boolean isDefaultLauncher(Context context) {
		PackageManager pm = context.getPackageManager();

		ResolveInfo res = pm.resolveActivity(getStartLauncherIntent(), 0);

		// Only in the case where we have a fallback default and it is not
		// ourself do we
		// consider ourself not default
		if ((res != null) && res.activityInfo != null && !res.activityInfo.packageName.equals("android")) {
			return context.getPackageName().equals(res.activityInfo.packageName);
		} else {
			return false;
		}
	}

	/**
	 * Reads versionCode through the shared LauncherSetting context; returns 0 if the package
	 * lookup throws.
	 */
	public static int getVersionCode() {
		int version = 0;
		PackageManager pm = LauncherSetting.getContext().getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(LauncherSetting.getContext().getPackageName(),0);
			version = info.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Only when another app is default: first tries to drop that preference, then opens a screen
	 * where a home app can be picked.
	 */
	public static void chooseDefaultLauncher(Context context) {
		boolean state = isDefaultLauncher(context);
		if (!state) {
			clearDefaultLauncher(context);
			setDefaultHomeWithoutCleaning(context);
		}
	}

	private static void startLauncher(Context context) {
		Intent intent = getStartLauncherIntent();
		context.startActivity(intent);
	}

	/**
	 * Clears the default launcher when this app is not the default one.
	 * 
	 * @param context
	 * @return true if this app is the default launcher or no default launcher remains
	 */
	public static boolean clearDefaultLauncher(Context context) {
		boolean isSuccess = true;
		if (isDefaultLauncher(context)) {
			return true;
		}
		ComponentName cn = getLauncherComponentName(context);

		// Enables ClearDefaultLauncherActivity, queries the default launcher, then returns that
		// component to its manifest default state; DONT_KILL_APP keeps this process alive across
		// both component changes.
		if (cn != null) {

			PackageManager pm = context.getPackageManager();
			ComponentName clearDef = new ComponentName(context,
					ClearDefaultLauncherActivity.class);

			pm.setComponentEnabledSetting(clearDef,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);

			ComponentName componentName = getDefLauncher(context);
			pm.setComponentEnabledSetting(clearDef,
					PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
					PackageManager.DONT_KILL_APP);
			
		}
		
		
		// The result is judged afresh after the toggle: any component resolved by getDefLauncher
		// makes it false.
		ComponentName defaultComponentName = getDefLauncher(context);
		if(	defaultComponentName != null ){
			isSuccess = false;
		}
		
		return isSuccess;
	}

	/**
	 * Same filter as isDefaultLauncher, but hands back the resolved component itself; null for no
	 * result or a result from the "android" package.
	 */
	private static ComponentName getLauncherComponentName(Context context) {
		ComponentName name = null;
		PackageManager pm = context.getPackageManager();

		ResolveInfo res = pm.resolveActivity(getStartLauncherIntent(), 0);

		// Only in the case where we have a fallback default and it is not
		// ourself do we
		// consider ourself not default
		if ((res != null && res.activityInfo != null && !res.activityInfo.packageName.equals("android"))) {
			name = new ComponentName(res.activityInfo.packageName,
										res.activityInfo.name);
		}
		return name;
	}

	/**
	 * Unlike getLauncherComponentName this does not exclude the "android" package, so it returns
	 * non-null whenever anything resolves for the home intent with MATCH_DEFAULT_ONLY.
	 */
	public static ComponentName getDefLauncher(Context context) {
		PackageManager localPackageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ComponentName localComponentName = null;
		ResolveInfo localResolveInfo = localPackageManager.resolveActivity(
																			intent,
																			PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_SHARED_LIBRARY_FILES);
		if (localResolveInfo == null) {
			localComponentName = null;
		} else {
			localComponentName = new ComponentName(
													localResolveInfo.activityInfo.applicationInfo.packageName,
													localResolveInfo.activityInfo.name);
		}
		return localComponentName;
	}

	/**
	 * Tries ways to show a home-app picker in order and returns after the first that starts
	 * without throwing; the final plain home intent has no catch, so an exception there reaches
	 * the caller.
	 */
	public static void setDefaultHomeWithoutCleaning(Context context) {
		// On Lollipop and later with a brand or manufacturer matching HUAWEI_KEY, a vendor
		// preferred-apps screen is tried; if that throws, the generic application settings open
		// instead and that fallback is recorded as a success. Either way the method returns here.
		if (IS_LARGER_LOLLIPOP && isHuaWeiSystem()) {
			// Huawei set default
			try {
				Intent intent = new Intent("com.android.settings.PREFERRED_SETTINGS");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
				context.startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
				DefaultLauncherTracker.recordSuccess(context);
			}
			return;

		} else if (IS_LARGER_LOLLIPOP) {
			Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				DefaultLauncherTracker.recordSuccess(context);
				return;
			} catch (Exception e) {
			}
		}

		// Points the home intent at whatever activity answers TEST_RESOLVER; a successful start is
		// recorded as an attempt rather than a success.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ActivityInfo resolveInfo = findResolverActivityInfo();
		ComponentName name = new ComponentName(resolveInfo.packageName,
												resolveInfo.name);
		intent.setComponent(name);
		try {
			context.startActivity(intent);
			DefaultLauncherTracker.recordAttempt(context);
			return;
		} catch (Exception e) {
		}
		
		// Miui v5 guide set default
		if (isMIUIV5() || isEUI2()) {
			// On hosts detected by isMIUIV5 or isEUI2, the display settings of
			// com.android.settings are opened as the next fallback.
			intent = new Intent(android.provider.Settings.ACTION_DISPLAY_SETTINGS);
			intent.setPackage("com.android.settings");
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				DefaultLauncherTracker.recordSuccess(context);
				// if success record
				return;
			} catch (Exception e) {
			}
		}

		// Last resort: a plain home intent with NEW_TASK, recorded as an attempt.
		intent = new Intent(Intent.ACTION_MAIN);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(intent);
		DefaultLauncherTracker.recordAttempt(context);
	}

	/**
	 * Returns the ActivityInfo resolved for TEST_RESOLVER with MATCH_DEFAULT_ONLY through the
	 * shared LauncherSetting context, or null when nothing matches.
	 */
	private static ActivityInfo findResolverActivityInfo() {
		ActivityInfo resolverInfo = null;
		Intent intent = new Intent();
		intent.setAction(TEST_RESOLVER);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		PackageManager pm = LauncherSetting.getContext().getPackageManager();
		ResolveInfo resolve = pm.resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY);
		if(resolve!=null) {
			resolverInfo = resolve.activityInfo;
		}
		return resolverInfo;
	}

	/**
	 * True on SDK 16 and up when Build.HOST contains HOST_NAME_XIAOMI_UI ignoring case; a host
	 * containing "MIUI" matches.
	 */
	public static boolean isMIUIV5() {
		boolean isUseMIUI = false;
		String hostString = android.os.Build.HOST;
		isUseMIUI = IS_OS_4_1 && hostString != null && hostString.toLowerCase() != null
				&& hostString.toLowerCase().contains(HOST_NAME_XIAOMI_UI);
		return isUseMIUI;

	}
	
	/**
	 * Only SDK 19 exactly qualifies, and only when Build.HOST contains "emotion" in any letter
	 * case.
	 */
	public static boolean isEUI2(){
		String hostString = android.os.Build.HOST;
		boolean isEUI2 = (android.os.Build.VERSION.SDK_INT == 19) && (hostString != null) && hostString.toLowerCase() != null && hostString.toLowerCase().contains("emotion");
		return isEUI2;
	}

	/**
	 * Looks up the string resource and shows it as a short CustomToast.
	 */
	public static void toastShow(Context context, @StringRes int rsId) {
		CustomToast t = ToastFactory.makeText(context, context.getResources().getString(rsId),Toast.LENGTH_SHORT);
		t.show();
	}

	public static void toastShow(Context context, String text) {
		CustomToast t = ToastFactory.makeText(context,text, Toast.LENGTH_SHORT);
		t.show();
	}

	/**
	 * Same short toast, anchored to the bottom with a vertical offset taken from the
	 * R.integer.toast_height resource.
	 */
	public static void toastSpecialShow(Context context, String text) {
		CustomToast t = ToastFactory.makeText(context, text,Toast.LENGTH_SHORT);
		int height = context.getResources().getInteger(R.integer.toast_height);
		t.setGravity(Gravity.BOTTOM, 0, height);
		t.show();
	}

	/**
	 * Posts under notification id 1, so a later call replaces an earlier one; FLAG_AUTO_CANCEL
	 * removes it once tapped. The annotation covers the deprecated getNotification builder call.
	 */
	@SuppressWarnings("deprecation")
	public static void notifyUpdate(String content, String url, String apkPath) {

		Context context = LauncherSetting.getContext();
		NotificationManager notificationManager;

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_notification)
				.setContentTitle(context.getResources().getString(R.string.setting_tip_update_title))
				.setContentText(content).getNotification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		PendingIntent contentIntent = null;

		// NeedDownload returns false, so with the shown code the tap opens a store page rather
		// than the download service.
		if (NeedDownload()) {
			Intent intent = DownloadIntentService.downloadIntent(context, url,
																apkPath);
			contentIntent = PendingIntent
					.getService(LauncherSetting.getContext(), 0, intent,
								PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			Intent I;
			// GooglePlay
			Uri uri = Uri.parse("market://details?id="
								+ LauncherSetting.getContext().getPackageName());
			I = new Intent(Intent.ACTION_VIEW, uri);
			if (!queryGooglePlayActivity(I, context)) {
				Uri uriHttp = Uri
						.parse("http://play.google.com/store/apps/details?id="
								+ context.getPackageName());
				I = new Intent(Intent.ACTION_VIEW, uriHttp);
			}
			// NEW_TASK is needed because the activity is launched from the notification, outside
			// any activity task.
			I.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contentIntent = PendingIntent.getActivity(
														LauncherSetting.getContext(), 0, I, 0);
		}
		notification.contentIntent = contentIntent;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(1, notification);
	}
	
	/**
	 * Constant false; notifyUpdate picks its tap action from this.
	 */
	public static boolean NeedDownload() {
		return false;
	}

	public static void publishNewVersion() {
		Intent intent = new Intent("com_ralsadex_launcherpro_new_version");
		LauncherSetting.getContext().sendBroadcast(intent);
	}

	/**
	 * Returns true as soon as any network reports CONNECTED or CONNECTING; a missing connectivity
	 * service or a null list gives false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED
							|| info[i].getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Prefixes versionName with R.string.setting_version_symbol; on any exception the empty string
	 * is returned.
	 */
	public static String getVersion(Context context) {
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			version = context.getString(R.string.setting_version_symbol)+ info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Reads a config key name, maps it to a URL through ConfigManager, then opens the app named by
	 * FACKBOOK_PACKAGENAME with that URL or views the URL directly.
	 */
	public static void gotoFackbook(Activity activity) {
		Context applicationContext = activity.getApplicationContext();
		String key = ConfigReader.read("feedback_facebook",applicationContext);
		ConfigManager from = ConfigManager.from(applicationContext);
		String url = from.getUrl(key);
		gotoApplication(activity, FACKBOOK_PACKAGENAME, url);
	}

	/**
	 * Same flow for the "feedback_google" key and GOOGLEPLUS_PACKAGENAME.
	 */
	public static void gotoGoogleAdd(Activity activity) {
		Context applicationContext = activity.getApplicationContext();
		String key = ConfigReader.read("feedback_google",applicationContext);
		ConfigManager from = ConfigManager.from(applicationContext);
		String url = from.getUrl(key);
		gotoApplication(activity, GOOGLEPLUS_PACKAGENAME, url);
	}

	/**
	 * getChannelPackageName always returns the Play package, so the first branch, which looks for
	 * a launcher activity of APPCENT_PACKAGENAME, does not run with the shown code.
	 */
	public static boolean gotoMarket(Activity activity, Intent intent) {
		boolean success = false;
		if (getChannelPackageName().equals(APPCENT_PACKAGENAME)) {
			Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
			launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			PackageManager pm = activity.getPackageManager();
			List<ResolveInfo> apps = pm.queryIntentActivities(launcherIntent, 0);

			for (ResolveInfo resolveInfo : apps) {
				if (resolveInfo.activityInfo.packageName.equals(APPCENT_PACKAGENAME)) {
					intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name));
					activity.startActivity(intent);
					return true;
				}
			}

		} else {
			// Pins the caller's intent to the first matching activity from the channel package and
			// starts it; returns false, starting nothing, when none matches.
			int i = 0;
			PackageManager pm = LauncherSetting.getContext().getPackageManager();
			List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
			while (i < apps.size()) {

				ResolveInfo resolveInfo = (ResolveInfo) apps.get(i);
				if (resolveInfo != null && resolveInfo.activityInfo != null && resolveInfo.activityInfo.name != null
						&& resolveInfo.activityInfo.packageName.equals(getChannelPackageName())) {
					intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,resolveInfo.activityInfo.name));
					activity.startActivity(intent);
					return true;
				}
				i++;
			}
		}
		return success;
	}

	/**
	 * If the package has a launch intent, it is started with the URL as data and flags that bring
	 * an existing task to the front; otherwise the URL is opened through ACTION_VIEW.
	 */
	public static void gotoApplication(Activity activity, String packageName, String url) {
		PackageManager pm = activity.getPackageManager();
		Intent loadLancher = pm.getLaunchIntentForPackage(packageName);
		if (loadLancher == null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
		} else {
			loadLancher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			loadLancher.setData(Uri.parse(url));
			Uri url1 = loadLancher.getData();
			activity.startActivity(loadLancher);
		}
	}
	
	/**
	 * Returns the name of the first account of type "com.google", or null when there is none or
	 * PermissionUtil reports no account permission.
	 */
	public static String getEmail(Context context){
		String email = null;
		AccountManager mAcctMgr = AccountManager.get(context);
    	if(PermissionUtil.hasGetAccountPermission(context)) {	
        	Account[] accts = mAcctMgr.getAccountsByType("com.google");
        	Account account = null;
        	if(accts.length > 0) {
        		account = accts[0];
        	}	
        	if(account != null) {
        		email = account.name;
        	}	
    	}
		return email;
	}

	/**
	 * A null context gives false. If the SIM is not ready or has no operator, the default locale's
	 * country decides: true when it contains "CN". Otherwise the operator string begins with the
	 * mobile country code, and a code of "460" gives true; "46001" yields true and "310260" false.
	 */
	public static boolean ifChinaChannel(Context context) {

		boolean loadLancher = false;

		if (context != null) {
			TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int pinStat = telManager.getSimState();
			boolean hasPinStat = pinStat != TelephonyManager.SIM_STATE_READY;
			String simOperator = telManager.getSimOperator();

			if (hasPinStat || TextUtils.isEmpty(simOperator)) {
				String country = Locale.getDefault().getCountry();
				if (country != null && country.contains("CN")) {
					return true;
				} else {
					return false;
				}
			} else {
				if (simOperator.startsWith("460")) {
					loadLancher = true;
				}
			}

		}
		return loadLancher;
	}

	/**
	 * 判断华为系统 Build.BRAND
	 *
	 */
	public static boolean isHuaWeiSystem() {
		// Case-insensitive match of either BRAND or MANUFACTURER against HUAWEI_KEY; any exception
		// while reading them yields false.
		boolean isHuaWei = false;
		try {
			String brand = Build.BRAND;
			String manufacturer = Build.MANUFACTURER;
			if (TextUtils.isEmpty(brand) == false && HUAWEI_KEY.equalsIgnoreCase(brand)) {
				return true;
			}
			if (TextUtils.isEmpty(manufacturer) == false && HUAWEI_KEY.equalsIgnoreCase(manufacturer)) {
				return true;
			}
		} catch (Exception e) {
		}
		return isHuaWei;
	}
	
	/**
	 * Exact, case-sensitive comparison of Build.BRAND with GIONEE_KEY.
	 */
	public static boolean isGIONEESystem(){
		String brand = Build.BRAND;
		if(GIONEE_KEY.equals(brand)) {
			return true;
		}
		return false;
	}
	
	private static final String GOOGLE_PLAY_PACKAGENAME = "com.android.vending";
	public static boolean startGooglePlayActivity(Intent intent,Activity context) {
		return startActivity(intent, context, GOOGLE_PLAY_PACKAGENAME);
	}
	
	public static boolean queryGooglePlayActivity(Intent intent,Context context) {
		return queryPackageName(intent, context, GOOGLE_PLAY_PACKAGENAME);
	}
	
	/**
	 * Starts the first activity from packageName that handles the intent, pinning the caller's
	 * intent to that component; returns false without starting anything when there is no match.
	 */
	public static boolean startActivity(Intent intent,Activity context, String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean hasPackgeName = false;
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : apps) {
			if (resolveInfo.activityInfo.packageName.equals(packageName)) {
				intent.setComponent(new ComponentName(packageName,resolveInfo.activityInfo.name));
				context.startActivity(intent);
				hasPackgeName = true;
				break;
			}
		}
		return hasPackgeName;
	}
	
	/**
	 * Same search as startActivity, but it only reports whether packageName has a matching
	 * activity and leaves the intent untouched.
	 */
	public static boolean queryPackageName(Intent intent,Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean hasPackgeName = false;
		List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo resolveInfo : apps) {
			if (resolveInfo.activityInfo.packageName.equals(packageName)) {
				hasPackgeName = true;
				break;
			}
		}
		return hasPackgeName;
	}
	
	/**
	 * Always the Play package, whatever getChannel returns.
	 */
	public static String getChannelPackageName() {
		return GOOGLE_PLAY_PACKAGENAME;
	}
	
	/**
	 * Reads the CHANNEL meta-data value; "google" survives only if the package lookup throws, and
	 * a missing key gives null.
	 */
	public static String getChannel() {
		String channel = "google";
		try {
			Context c = LauncherSetting.getContext();
			ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(LauncherSetting.getContext().getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString(META_CHANNEL_STR);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}
	
	/**
	 * True for "appcenter", "appcenter_setdef" or "sdkupgrade"; a null channel gives false.
	 */
	public static boolean isAppCenterChannel() {
		String channel = getChannel();
		return (APPCENT_CHNANEL.equals(channel))
				|| "appcenter_setdef".equals(channel)
				|| "sdkupgrade".equals(channel);// FIXME hard
	}
	
	/**
	 * GOOGLE_CHANNEL maps to the Play package; every other channel, including APPCENT_CHNANEL,
	 * maps to APPCENT_PACKAGENAME.
	 */
	private static String getPackageNameByChannel(String channel){
		if(channel.equals(GOOGLE_CHANNEL)){
			return GOOGLE_PLAY_PACKAGENAME;
		}else if(channel.equals(APPCENT_CHNANEL)){
			return APPCENT_PACKAGENAME;
		}
		return APPCENT_PACKAGENAME;
	}
	
	/**
	 * Tries to make LauncherActivity in our own package the preferred home directly through the
	 * package manager; any exception is printed and ignored, so the caller cannot tell whether it
	 * worked.
	 */
	public static  void setDefaultLauncher(Context context) {
		try {
			if (isDefaultLauncher(context)) {
				return;
			}

			String packageName = context.getPackageName();
			ComponentName comp= new ComponentName(packageName, "com.ralsadex.launcherpro.LauncherActivity");  
			PackageManager pm = context.getPackageManager();  
			
			// hasApkInstalled is asked about our own package here.
			if (hasApkInstalled(comp.getPackageName(), context)) {
				//clear default
				List<IntentFilter> filter_list = new ArrayList<IntentFilter>();
				// getPreferredActivities fills the two lists in parallel, so index i of each
				// describes the same preference; the package behind every MAIN plus HOME
				// preference has its preferred activities cleared.
				List<ComponentName> component_name =  new ArrayList<ComponentName>();
				context.getPackageManager().getPreferredActivities(filter_list, component_name, null);
				for(int i=0 ;i < component_name.size(); i++ ){
					IntentFilter intentFilter = filter_list.get(i);
					boolean action = intentFilter.hasAction(Intent.ACTION_MAIN);
					boolean categoryHome = intentFilter.hasCategory(Intent.CATEGORY_HOME);
					if(action && categoryHome){
						context.getPackageManager().clearPackagePreferredActivities(component_name.get(i).getPackageName());
					}
				}
				
				// All home activities form the set the new preference is chosen from; bestMatch
				// takes the match value of the candidate whose class name equals ours and stays 0
				// if ours is absent. With three home apps installed, comps holds three components
				// and ours is named as preferred.
				Intent intent = new Intent(Intent.ACTION_MAIN);  
				intent.addCategory(Intent.CATEGORY_HOME);  
				int bestMatch = 0;  
				List<ResolveInfo> resolves = new ArrayList<ResolveInfo>();      
				resolves = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);  
				
                // The preference filter covers MAIN with the HOME and DEFAULT categories, matching
                // the query above.
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);  
                filter.addAction(Intent.ACTION_MAIN);  
                filter.addCategory(Intent.CATEGORY_HOME);  
                filter.addCategory(Intent.CATEGORY_DEFAULT);  
				
				int preferredSize = resolves.size();  
                ComponentName[] comps = new ComponentName[preferredSize];  
                for (int i = 0; i < preferredSize; i++) {  
                    ResolveInfo candidate = resolves.get(i); 
                    comps[i] = new ComponentName(candidate.activityInfo.packageName,candidate.activityInfo.name);  
                    if (comp.getClassName().equals(candidate.activityInfo.name)) {  
                        bestMatch = candidate.match;  
                    }  
                }  
                pm.addPreferredActivity(filter,  bestMatch,comps, comp);
                
                // Logged only after addPreferredActivity returns without throwing.
                ReportManager.getInstance().onEvent("launcher_setting_auto_set_default_launcher");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when getPackageInfo succeeds for the package; any exception counts as not installed.
	 */
	private static boolean hasApkInstalled(String packageName, Context context) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			return false;
		}

		return true;
	}
	
	public static void gotoAppDetail(Context context){
		try{
			String packageName = context.getPackageName();
			//GooglePlay
			Uri uri = Uri.parse("market://details?id="+packageName);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			i.setPackage(GOOGLE_PLAY_PACKAGENAME);
			if(!queryGooglePlayActivity(i, context)){
				Uri uriHttp = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
				i = new Intent(Intent.ACTION_VIEW, uriHttp); 
			}
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Like getChannel but for CHANNELKEY; "google" is kept only when the package lookup throws.
	 */
	public static String getChannelKey() {
		String channelKey = "google";
		try {
			Context context = LauncherSetting.getContext();
			String pkg_name = context.getPackageName();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkg_name, PackageManager.GET_META_DATA);
			channelKey = appInfo.metaData.getString(META_CHANNEL_KEY_STR);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelKey;
	}
	
	/**
	 * Returns the PROJECT meta-data value, or the empty string when the package lookup throws.
	 */
	public static String getProjectName(){
		String project = "";
		try {
			Context context = LauncherSetting.getContext();
			String pkg_name = context.getPackageName();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkg_name, PackageManager.GET_META_DATA);
			project = appInfo.metaData.getString(META_PROJECTNAME_STR);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return project;
	}
	
}
