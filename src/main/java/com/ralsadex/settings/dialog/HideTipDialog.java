/*
 * SimpleTipDialog with a different layout, which must provide tv_cancel, tv_ok, dialog_text and
 * dialog_title because the inherited setupView looks them up.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;

import com.ralsadex.settings.R;

/**
 * 搜索栏隐藏弹窗提示
 */

public class HideTipDialog extends SimpleTipDialog {
    public HideTipDialog(Context mContext, String title, String text) {
        super(mContext,title, text);
    }
    @Override
    protected int getResId() {
        return R.layout.layout_dialog_hide_tip;
    }
}
