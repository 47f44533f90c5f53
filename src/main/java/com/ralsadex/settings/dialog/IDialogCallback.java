/*
 * Lets a generic dialog pull its title, icon, button labels and content from its owner;
 * getContentView fills a ViewStub supplied by the dialog instead of returning a view.
 */
package com.ralsadex.settings.dialog;

import android.view.ViewStub;

public interface IDialogCallback {

    /**
     * 返回Dialog主题
     */
    String getDialogTitle();

    /**
     * 返回Icon的图片Id
     */
    int getDialogIconRes();

    /**
     * 返回Dialog Content的View
     */
    void getContentView(ViewStub viewStub);

    /**
     * 返回Dialog 确定按钮的文本
     */
    String getPositiveBtnText();

    /**
     * 返回Dialog 取消按钮的文本
     */
    String getNagativeBtnText();

    /**
     * 点击确认之前的回调
     */
    void onPositive();

    /**
     * 点击取消之前的回调
     */
    void onNagative();
}
