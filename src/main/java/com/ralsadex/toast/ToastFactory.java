/*
 * Makes a Toast from the application context rather than the caller's and wraps it in a
 * CustomToast.
 */
package com.ralsadex.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastFactory {

    public static CustomToast makeText(Context context, String text, int duration) {
        return new CustomToast(Toast.makeText(context.getApplicationContext(), text, duration));
    }
}
