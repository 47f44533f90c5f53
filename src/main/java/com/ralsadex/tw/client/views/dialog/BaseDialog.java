package com.ralsadex.tw.client.views.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralsadex.hawk.ts.config.NoNeedProguard;

/**
 * The store's dialogs: a plain dialog with the given theme.
 */
public class BaseDialog extends Dialog implements NoNeedProguard {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
