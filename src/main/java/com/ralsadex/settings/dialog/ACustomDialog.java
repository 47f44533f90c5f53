/*
 * Abstract base for dialogs whose subclasses supply a layout id and a setupView hook. onCreate
 * drops the title bar, sets that layout on the window, then calls setupView, so views looked up in
 * setupView already exist. Each constructed instance stores itself in the static sDialog, which
 * dismiss clears; touches outside the dialog don't cancel it.
 */
package com.ralsadex.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.Window;

import com.ralsadex.settings.R;

/**
 * 通用Dialog基类
 */

public abstract class ACustomDialog extends Dialog implements
                                                   IDialogDismiss {

    /**
     * Holds the most recently constructed dialog; any instance's dismiss sets it to null, even
     * when a newer instance was stored after that one.
     */
    public static Dialog sDialog;

    public ACustomDialog(Context context){
        super(context, R.style.CustomDialogTheme);
        this.setCanceledOnTouchOutside(false);
        sDialog = this;
    }


    public ACustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCanceledOnTouchOutside(false);
        sDialog = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before the content is set on the window, or the framework
        // throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setContentView(getResId());
        setupView();
    }

    @Override
    public void invokeDismiss() {
        dismiss();
    }


    @Override
    public void dismiss() {
        // An IllegalArgumentException from the framework dismiss is only printed, and sDialog is
        // still cleared afterwards.
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        sDialog = null;
    }

    @MainThread
    protected abstract void setupView();

    @MainThread
    protected abstract int getResId();

}
