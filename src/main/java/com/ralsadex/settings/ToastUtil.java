/*
 * Shows toasts through one shared CustomToast, cancelling the previous toast before making the
 * next, so each new message replaces the last one shown.
 */
package com.ralsadex.settings;

import android.content.Context;
import android.support.annotation.StringRes;

import com.ralsadex.toast.CustomToast;
import com.ralsadex.toast.ToastFactory;

/**
 * Description: Toast Manager
 */

public class ToastUtil {

    /**
     * Last toast shown by either show method; null until the first call.
     */
    public static CustomToast mToast;

    public static void show(Context context, @StringRes int resId, int duration) {
        if(mToast != null) {
            mToast.cancel();
        }
        mToast = ToastFactory.makeText(context, context.getString(resId), duration);
        mToast.show();
    }

    public static void show(Context context, String text, int duration) {
        if(mToast != null) {
            mToast.cancel();
        }
        mToast = ToastFactory.makeText(context, text, duration);
        mToast.show();
    }
}
