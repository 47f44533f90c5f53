/*
 * Dialog on layout_dialog_check_update whose only wired control is the cancel view: tapping it
 * dismisses the dialog, then notifies the optional listener.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.view.View;

import com.ralsadex.settings.R;

public class CheckUpdateTipDialog extends ACustomDialog {


    public CheckUpdateTipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.layout_dialog_check_update;
    }

    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    public interface DialogListener {

        void onClickCancle();
    }

    @Override
    protected void setupView() {
        View view = findViewById(R.id.cancle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first, so sDialog is already null when onClickCancle runs.
                invokeDismiss();
                if (mDialogListener != null)
                    mDialogListener.onClickCancle();
            }
        });

    }
}
