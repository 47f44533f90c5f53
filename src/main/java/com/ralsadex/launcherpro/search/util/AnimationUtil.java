/*
 * Builds activity-launch options for a clip-reveal animation that starts from a view's visible
 * bounds, and returns them as a Bundle.
 */
package com.ralsadex.launcherpro.search.util;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.lang.reflect.Field;

public class AnimationUtil {
	/**
	 * Every call reuses this rectangle, so its bounds are overwritten each time.
	 */
	private static Rect visibleRect = new Rect();

	public static Bundle makeClipRevealOptions(Context context, View view) {
		ActivityOptions opts = null;
		// Returns null below API 23 or when no view is given.
		if (Build.VERSION.SDK_INT >= 23) {
			if (view != null) {
				opts = ActivityOptions.makeBasic();
				try {
					view.getGlobalVisibleRect(visibleRect);
					Class clazz = ActivityOptions.class;
					Field mAnimationType = clazz.getDeclaredField("mAnimationType");
					mAnimationType.setAccessible(true);
					// Private ActivityOptions fields are set by reflection, and the animation type
					// is read from the public ANIM_CLIP_REVEAL constant.
					mAnimationType.setInt(opts,
							clazz.getField("ANIM_CLIP_REVEAL").getInt(clazz));
					Field mStartX = clazz.getDeclaredField("mStartX");
					mStartX.setAccessible(true);
					mStartX.setInt(opts, visibleRect.left);
					Field mStartY = clazz.getDeclaredField("mStartY");
					mStartY.setAccessible(true);
					mStartY.setInt(opts, visibleRect.top);
					Field mWidth = clazz.getDeclaredField("mWidth");
					mWidth.setAccessible(true);
					mWidth.setInt(opts, visibleRect.width());
					Field mHeight = clazz.getDeclaredField("mHeight");
					mHeight.setAccessible(true);
					mHeight.setInt(opts, visibleRect.height());
				} catch (Exception e) {
					// hidden fields unavailable: fall back to the basic options
				}
				// If any field lookup throws, the options keep whatever was set before the failure
				// and are still returned.
				return opts.toBundle();
			}
		} else if (Build.VERSION.SDK_INT >= 22) {
		}
		return null;
	}
}
