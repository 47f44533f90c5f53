/*
 * General outcome callbacks: confirm carries an object, cancel carries none, and onResult passes
 * an arbitrary result.
 */
package com.ralsadex.settings.dialog;

/**
 * 通用回调接口
 */
public interface IDialogListener {

    /**
     * 点击确认之后的回调
     */
    void onPositiveClick(Object obj);

    /**
     * 点击取消之后的回调
     */
    void onNagativeClick();

    void onResult(Object object);

    /**
     * Dialog被销毁的回调
     */
    void OnDismiss();

}
