/*
 * Caches display metrics in static fields and converts between dp and pixels with them.
 * updateDisplayMetrics must run first, or the conversions use the default density of 1.
 */
package com.ralsadex.launcherpro.search.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DisplayUtil {
	public static float density = 1.0f; // DisplayMetrics.density
	public static float scaledDensity; // DisplayMetrics.scaledDensity
	public static int screenWidth;
	public static int screenHeight;
	public static float fontScale;
	/**
	 * Stays -1 unless a compatibility density that differs from the real one is found.
	 */
	public static float compatScale = -1f;
	public static int defaultSize = 15;

	public static int dpToPx(float dp) {
		// Rounds to the nearest pixel: density 2.75 and 10 dp give 27.5 + 0.5 = 28.
		return (int) ((density * dp) + 0.5f); // +0.5f: round float after
												// calculation
	}

	public static int pxToDp(float px) {
		return (int) ((px / density) + 0.5f); // +0.5f: round float after
												// calculation
	}

	public static int dpToPxTruncated(float dp) {
		// Drops the fraction: density 2.75 and 10 dp give 27.
		return (int) (density * dp);
	}

	public static int pxToDpTruncated(float px) {
		return (int) (px / density);
	}

	public static void updateDisplayMetrics(Context context) {
		// Returns without changing any field when the context or its resources are null.
		if (context == null || context.getResources() == null) {
			return;
		}
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		density = displayMetrics.density;
		scaledDensity = displayMetrics.scaledDensity;	
		screenWidth = displayMetrics.widthPixels;	
		screenHeight = displayMetrics.heightPixels;		
		fixCompatibilityScale(resources);
	}

	private static void fixCompatibilityScale(Resources resources) {
		// A second Resources built from the same assets, metrics and configuration receives the
		// original's mCompatibilityInfo by reflection. If that throws, the method returns and
		// compatScale is left unchanged.
		Resources compatResources = new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
		try {
			Field declaredField = Resources.class.getDeclaredField("mCompatibilityInfo");
			if (declaredField == null) {
				return;
			}
			declaredField.setAccessible(true);
			Object info = declaredField.get(resources);
			if (info != null) {
				declaredField.set(compatResources, info);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		DisplayMetrics real = resources.getDisplayMetrics();
		DisplayMetrics compat = compatResources.getDisplayMetrics();
		float realDensity = real.density;
		float compatDensity = compat.density;
		if (realDensity != compatDensity) {
			compatScale = compatDensity;
		}
	}
}
