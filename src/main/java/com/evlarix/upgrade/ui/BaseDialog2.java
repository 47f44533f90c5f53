/*
 * Dialog base class whose constructors all chain into the four-argument one, applying a default
 * theme and letting outside touches dismiss only when asked. It also holds the owning activity for
 * string lookups and adds helpers for window size and position.
 */
package com.evlarix.upgrade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.evlarix.upgrade.R2;

/**
 * 封装一下 Dialog
 *
 */
public abstract class BaseDialog2 extends Dialog {
    protected Activity activity;

    public BaseDialog2(Activity context){
        this(context,false);
    }

    public BaseDialog2(Activity context, int theme){
        this(context,theme,false);
    }

    public BaseDialog2(Activity context,boolean cancelable){
        this(context, R2.Style.base_dialog_theme,cancelable);
    }

    /**
     * cancelable only controls whether an outside touch dismisses the dialog; back-key handling is
     * left to Dialog.
     */
    public BaseDialog2(Activity context,int theme,boolean cancelable){
        super(context,theme);
        this.activity = context;
        setCanceledOnTouchOutside(cancelable);
    }


    public void setSize(int wid,int hei){
        Window win = this.getWindow();
        win.setLayout(wid, hei);
    }

    /**
     * 设置位置
     */
    public void setPosition(int x,int y,int gravity){
        Window win = this.getWindow();
        WindowManager.LayoutParams wl = win.getAttributes();
        wl.x = x;
        wl.y =y;
        win.setGravity(gravity);
    }


    protected String getString(int id){
        return activity.getString(id);
    }
}
