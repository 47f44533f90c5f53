/*
 * Shows toasts through one shared Toast and cancels any earlier one first, so repeated calls
 * replace the visible message instead of queueing. Both overloads use the application context.
 */
package com.ralsadex.launcherpro.search.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static Toast toast;

	public static void showToast(Context context, int resId, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), resId, duration);
		toast.show();
	}

	public static void showToast(Context context, String text, int duration) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext(), text, duration);
		toast.show();
	}
}
