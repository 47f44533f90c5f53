/*
 * Notice with a single button: tapping the cancle view dismisses the dialog, then calls
 * onClickCancle if a listener was set.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.view.View;

import com.ralsadex.settings.R;

public class NoNewVersionDialog extends ACustomDialog {

    public interface DialogListener {
        void onClickCancle();
    }

    private DialogListener mDialogListener;

    public NoNewVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.layout_dialog_no_new_version;
    }

    @Override
    protected void setupView() {
        // The layout must contain R.id.cancle, since the lookup result is used without a null
        // check.
        View cancle = findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onClickCancle();
                }
            }
        });
    }

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

}
