/*
 * Shows a short message dialog that closes itself after a delay in milliseconds. The constructors
 * inflate the toast layout and turn off cancelling, so only the timer or an explicit dismiss
 * closes it. show posts the delayed dismiss, so setDuration must be called before show.
 */
package com.ralsadex.tw.client.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.tw.client.AppResources;

public class ToastDialog extends BaseDialog {

    /**
     * Milliseconds, because the value goes straight to Handler.postDelayed.
     */
    public static final int LENGTH_SHORT = 900;
    public static final int LENGTH_LONG = 1500;
    /**
     * Read only when show runs; changing it after show does not move the pending dismiss.
     */
    private int mDuration = LENGTH_SHORT;

    public ToastDialog(Context context) {
        super(context, AppResources.StyleRes.toast_dialog);
        setContentView(AppResources.LayoutRes.tw_dialog_toast);
        // Stops a back press from closing the toast before the timer does.
        setCancelable(false);
    }

    public ToastDialog(Context context, int theme) {
        super(context, theme);
        setContentView(AppResources.LayoutRes.tw_dialog_toast);
        setCancelable(false);
    }

    public ToastDialog setMessage(int textId) {
        TextView tv = findViewById(AppResources.IdRes.dialog_message);
        tv.setText(textId);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public ToastDialog setMessage(String text) {
        TextView tv = findViewById(AppResources.IdRes.dialog_message);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public ToastDialog setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public ToastDialog setOnToastDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    /**
     * Handler() binds to the calling thread's Looper, so show must run on a thread that has one,
     * such as the main thread. Each call posts its own dismiss after mDuration, 900 by default.
     */
    @Override
    public void show() {
        super.show();
        // Dismiss automatically once the duration has elapsed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, mDuration);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
