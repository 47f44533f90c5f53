/*
 * Holds a wrapped CustomAlertDialog together with its context and listener for subclasses to
 * share; dismiss forwards only after the wrapped dialog has been created.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;

/**
 * 自封装通用Dialog
 * @see CustomAlertDialog
 */

public class BaseDialog {

    CustomAlertDialog customAlertDialog;
    Context mc;
    IDialogListener dialogListener;

    public void setDialogListener(IDialogListener listener){
        this.dialogListener = listener;
    }

    public void dismiss(){
        if(customAlertDialog!=null){
            customAlertDialog.invokeDismiss();
        }
    }

}
