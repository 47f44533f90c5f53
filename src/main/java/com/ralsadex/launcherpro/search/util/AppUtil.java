/*
 * Turns launcher activities reported by the PackageManager into AppInfo items that carry a title,
 * icon, launch intent, component and package name. getLauncherApps returns the cached list from
 * the SearchManager's AppListSource when one is set, and queries and builds items itself only when
 * no source is set. The other helpers look up single labels and icons, and fall back to the
 * platform default activity icon when none is found.
 */
package com.ralsadex.launcherpro.search.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.ralsadex.launcherpro.search.SearchManager;
import com.ralsadex.launcherpro.search.data.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public final class AppUtil {
	private static final String TAG = "AppUtil";

	/**
	 * With a source set, its cached list is returned as-is and the package manager is not queried.
	 * Otherwise null items from createAppItem are dropped, so the result can be shorter than the
	 * query.
	 */
	public static List<AppInfo> getLauncherApps(final Context context) {
		if (SearchManager.getInstance().getAppListSource() != null) {
			return SearchManager.getInstance().getAppListSource().getCachedApps();
		}

		List<ResolveInfo> launcherActivities = queryLauncherActivities(context);
		List<AppInfo> apps = new ArrayList<AppInfo>(
				launcherActivities.size());

		for (ResolveInfo lactInfo : launcherActivities) {
			AppInfo item = createAppItem(context, lactInfo);
			if (item != null) {
				apps.add(item);
			}
		}
		return apps;
	}

	/**
	 * Icons are paired with activities by index, so icons must have at least as many entries as
	 * launcherActivities, or icons.get(i) throws. Items for the excluded activity are skipped.
	 */
	public static List<AppInfo> getLauncherAppsWithIcons(final Context context,
			List<ResolveInfo> launcherActivities, List<Drawable> icons) {
		List<AppInfo> apps = new ArrayList<AppInfo>();

		for (int i = 0; i < launcherActivities.size(); i++) {
			ResolveInfo lactInfo = launcherActivities.get(i);
			Drawable drawable = icons.get(i);
			AppInfo item = createAppItemWithIcon(context, lactInfo, drawable);
			if (item != null) {
				apps.add(item);
			}
		}
		return apps;
	}

	/**
	 * Matches every activity that declares ACTION_MAIN with CATEGORY_LAUNCHER, the same pair that
	 * createLaunchIntent uses.
	 */
	public static List<ResolveInfo> queryLauncherActivities(Context context) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		return packageManager.queryIntentActivities(mainIntent, 0);
	}

	public static AppInfo createAppItem(Context context, ResolveInfo lactInfo) {
		if (lactInfo == null) {
			return null;
		}

		AppInfo item = null;
		final ApplicationInfo appInfo = lactInfo.activityInfo.applicationInfo;
		// An activity with exactly this class name yields null, and callers skip it.
		if (!lactInfo.activityInfo.name.equals("com.tct.launcher.Launcher")) {
			final ComponentName component = new ComponentName(
					appInfo.packageName, lactInfo.activityInfo.name);
			final Intent intent = createLaunchIntent(component);
			final PackageManager packageManager = context.getPackageManager();

			String title = lactInfo.loadLabel(packageManager).toString();
			if (title == null) {
				title = lactInfo.activityInfo.name;
			}

			// Falls back to the platform default activity icon when loadIcon returns null.
			Drawable icon = lactInfo.loadIcon(packageManager);
			if (icon == null) {
				icon = packageManager.getDefaultActivityIcon();
			}

			item = new AppInfo();
			item.setIcon(icon);
			item.setOriginalIcon(icon);
			item.setTitle(title);
			item.setIntent(intent);
			item.setComponentName(component);
			item.setPackageName(appInfo.packageName);
		}

		return item;
	}

	public static AppInfo createAppItemWithIcon(Context context,
			ResolveInfo lactInfo, Drawable drawable) {
		if (lactInfo == null) {
			return null;
		}

		AppInfo item = null;
		final ApplicationInfo appInfo = lactInfo.activityInfo.applicationInfo;
		// Excludes a different class name than createAppItem does, and stores the supplied
		// drawable as-is, even if it is null.
		if (!lactInfo.activityInfo.name
				.equals("com.ralsadex.launcherpro.MainActivity")) {
			final ComponentName component = new ComponentName(
					appInfo.packageName, lactInfo.activityInfo.name);
			final Intent intent = createLaunchIntent(component);
			final PackageManager packageManager = context.getPackageManager();

			String title = lactInfo.loadLabel(packageManager).toString();
			if (title == null) {
				title = lactInfo.activityInfo.name;
			}

			item = new AppInfo();
			item.setIcon(drawable);
			item.setOriginalIcon(drawable);
			item.setTitle(title);
			item.setIntent(intent);
			item.setComponentName(component);
			item.setPackageName(appInfo.packageName);
		}

		return item;
	}

	public static Intent createLaunchIntent(ComponentName component) {
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setComponent(component);
		// NEW_TASK is required when starting from a non-activity context, and RESET_TASK_IF_NEEDED
		// resets an existing task when it is brought to the front.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);

		return mainIntent;
	}

	/**
	 * Returns null when context or lactInfo is null.
	 */
	public static String getAppLabel(Context context, ResolveInfo lactInfo) {
		String title = null;
		if (context != null && lactInfo != null) {
			final PackageManager packageManager = context.getPackageManager();
			title = lactInfo.loadLabel(packageManager).toString();
			if (title == null) {
				title = lactInfo.activityInfo.name;
			}
		}

		return title;
	}

	public static Drawable getDefaultIcon(Context context) {
		// A null context falls back to the SearchManager's shared context.
		if (context == null) {
			context = SearchManager.getContext();
		}

		PackageManager packageManager = context.getPackageManager();
		return packageManager.getDefaultActivityIcon();
	}

	public static Drawable getAppIcon(Context context, ComponentName component) {
		// A null component fails the JUnit assertion with an AssertionFailedError before the
		// package manager is reached.
		Assert.assertNotNull(component);

		Drawable drawable = null;
		PackageManager packageManager = context.getPackageManager();
		try {
			drawable = packageManager.getActivityIcon(component);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The drawable is still null here when the component was not found, so the default icon is
		// returned.
		if (drawable == null) {
			drawable = getDefaultIcon(context);
		}

		return drawable;
	}

	public static String getPackageLabel(Context context, String packageName) {
		// Returns null, after printing the stack trace, when the package is not installed. A null
		// name fails the assertion.
		Assert.assertNotNull(packageName);

		String label = null;
		PackageManager packageManager = null;
		try {
			packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName,
					PackageManager.GET_ACTIVITIES);
			label = packageInfo.applicationInfo
					.loadLabel(packageManager).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return label;
	}
}
