/*
 * Maps intent definitions to concrete activity components through PackageManager. Each definition
 * is a string starting with "#Intent;", parsed by IntentParser. The clock and calendar lookups
 * read string arrays from resources and take the first entry that resolves. resolveIntentString
 * and resolveIntentInList accept a result only if it is among a caller's candidate activities. All
 * lookups take their Context from LauncherSetting.getContext().
 */
package com.ralsadex.launcherpro.app.recommend;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.graphics.engine.util.Log;
import com.ralsadex.settings.LauncherSetting;
import com.ralsadex.settings.R;

import java.util.Iterator;
import java.util.List;

/**
 * To resolve intent string definitions.
 * 
 */
public class IntentResolver {
	
	/**
	 * Every definition must start with this marker; it is cut off before the rest goes to
	 * IntentParser, and strings without it are skipped or rejected.
	 */
	private static final String INTENT_PREFIX = "#Intent;";
	
	/**
	 * Tries the clock_intent_info definitions first, and only when none resolves scans all
	 * launcher activities by name.
	 */
	public static ComponentName getClockComponent() {
		ComponentName component = resolveIntentArrayItem(R.array.clock_intent_info);
		if (component == null) {
			PackageManager pm = LauncherSetting.getContext().getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> lauchableActivities = pm.queryIntentActivities(intent, 0);
			for (int i = 0; i < lauchableActivities.size(); i++) {
				ResolveInfo resolveInfo = lauchableActivities.get(i);
				if (resolveInfo == null
						|| resolveInfo.activityInfo == null
						|| resolveInfo.activityInfo.name == null)
					continue;

				// Matching is by substring on lowercased names, so a package such as
				// "com.android.deskclock" matches; the first match in queryIntentActivities order
				// wins, and null is returned when nothing matches.
				if (resolveInfo.activityInfo.packageName.toLowerCase().contains("deskclock")
						|| resolveInfo.activityInfo.name.toLowerCase().contains("deskclock")
						|| resolveInfo.activityInfo.packageName.toLowerCase().contains("alarmclock")
						|| resolveInfo.activityInfo.name.toLowerCase().contains("alarmclock")) {
					final ComponentName comp = new ComponentName(
							resolveInfo.activityInfo.packageName,
							resolveInfo.activityInfo.name);
					return comp;
				}
			}
		}
		return component;
	}
	
	public static ComponentName getCalendarComponent() {
		return resolveIntentArrayItem(R.array.calendar_intent_info);
	}
	
	/**
	 * Returns the component of the first intent definition in the array that resolves.
	 */
	private static ComponentName resolveIntentArrayItem(int arrId) {
		// Array order is priority order: entry 0 is tried first, and an entry without the prefix
		// is skipped rather than ending the search.
		String[] intentArray = LauncherSetting.getContext().getResources().getStringArray(arrId);
		for (int i = 0; i < intentArray.length; i++) {
			String intentString = intentArray[i];
			if (!intentString.startsWith(INTENT_PREFIX)) {
				continue;
			}
			String uri = intentString.substring(INTENT_PREFIX.length());
			Intent intent = IntentParser.parseIntent(uri);
			ComponentName cn = resolveIntent(intent);
			if (cn != null) {
				Log.i("sjh2", " intentArray[" + i + "] match. ");
				return cn;
			}
			
		}
		return null;
	}
	
	private static ComponentName resolveIntent(Intent intent) {
		if (intent == null) {
			return null;
		}
		PackageManager pm = LauncherSetting.getContext().getPackageManager();
		// MATCH_DEFAULT_ONLY limits the result to activities that accept CATEGORY_DEFAULT.
		ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (ri != null
				&& ri.activityInfo != null
				&& !"android".equals(ri.activityInfo.packageName)) {
			return new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		// A resolution into the "android" package is not used as is; an empty query list in this
		// case gives null.
		if (ri != null 
				&& ri.activityInfo != null
				&& "android".equals(ri.activityInfo.packageName)) {
			// the intent resolved to the system, so take the first matching activity instead.
			List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
			if (!list.isEmpty()) {
				Iterator<ResolveInfo> iterator = list.iterator();
				ResolveInfo firstMatch = iterator.next();
				String packageName = firstMatch.activityInfo.packageName;
				String className = firstMatch.activityInfo.name;
				Log.i("sjh2", "pkg2 = " + packageName + " classname2 = " + className);
				return new ComponentName(packageName, className);
			}
		}
		
		return null;
	}
	
	/**
	 * Null is returned both for a string without the marker and for one that cannot be resolved
	 * within the candidates.
	 */
	public static ComponentName resolveIntentString(String intentString, List<ResolveInfo> appCondidates) {
		if (!intentString.startsWith(INTENT_PREFIX)) {
			return null;
		}
		Intent intent = IntentParser.parseIntent(intentString.substring(INTENT_PREFIX.length()));
		if (intent == null) {
			return null;
		}
		return resolveIntentInList(intent, appCondidates);
	}
	
	/**
	 * The system's preferred activity must appear among the candidates and its package must have a
	 * launch intent; the returned name is the candidate's own, which for an alias is the alias
	 * class rather than its target.
	 */
	public static ComponentName resolveIntentInList(Intent intent, List<ResolveInfo> appCondidates) {
		PackageManager pm = LauncherSetting.getContext().getPackageManager();
		ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (ri != null) {
			ResolveInfo match = findMatchingResolveInfo(ri, appCondidates);
			if (findMatchingResolveInfo(ri, appCondidates) != null) {
				ActivityInfo ai = match.activityInfo;
				if (pm.getLaunchIntentForPackage(ai.packageName) != null) {
					return new ComponentName(ai.packageName, ai.name);
				}
			}
		}
		return null;
	}
	
	/**
	 * A candidate matches when its package equals the resolved one and either its class equals the
	 * resolved class or its targetActivity does (an activity-alias); because && binds tighter than
	 * ||, the package test applies to both cases.
	 */
	private static ResolveInfo findMatchingResolveInfo(ResolveInfo ri, List<ResolveInfo> appCondidates) {
		for (int i = 0; i < appCondidates.size(); i++) {
			ResolveInfo riDef = appCondidates.get(i); // riDef for "Resolve Info Default"
			if ((riDef.activityInfo.name.equals(ri.activityInfo.name)
					&& riDef.activityInfo.packageName.equals(ri.activityInfo.packageName))
					|| (ri.activityInfo.name.equals(riDef.activityInfo.targetActivity))
					&& riDef.activityInfo.packageName.equals(ri.activityInfo.packageName)) // alias target activity
			{
				return riDef;
			}
		}
		return null;
	}
	
	/**
	 * Gives the single candidate whose application has FLAG_SYSTEM; null when there is none, when
	 * there are two or more, or when any package lookup throws NameNotFoundException.
	 */
	private static ResolveInfo findUniqueSystemApp(List<ResolveInfo> appCondidates) {
		PackageManager pm = LauncherSetting.getContext().getPackageManager();
		ResolveInfo systemApp = null;
		int size = appCondidates.size();
		try {
			for (int i = 0; i < size; i++) {
				ApplicationInfo ai = pm.getApplicationInfo(appCondidates.get(i).activityInfo.packageName, 0);
				if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
					if (systemApp == null) {
						systemApp = appCondidates.get(i);
					} else {
						return null;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
		return systemApp;
	}

}
