/*
 * Two-option radio dialog. The constructor's position picks which radio starts checked, and
 * checking another radio updates position. The OK button dismisses the dialog and reports the
 * current position to the listener.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.ralsadex.settings.R;

public class IconLayoutDialog extends ACustomDialog {

    public interface DialogListener {
        void onIconLayoutSelect(int position);
    }
    DialogListener mDialogListener;

    public IconLayoutDialog(Context context, int position) {
        super(context);
        this.position = position;
    }

    int position;
    /**
     * Maps position to radio id: index 0 is radio_54 and index 1 is radio_44, so position must be
     * 0 or 1.
     */
    private int[] radioId = new int[]{
            R.id.radio_54,
            R.id.radio_44
    };
    @Override
    protected int getResId() {
        return R.layout.layout_dialog_iconselect;
    }

    @Override
    protected void setupView() {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // Checked before the change listener is attached, so this initial selection does not run
        // that listener; position already matches it.
        radioGroup.check(radioId[position]);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback; with no listener set, the choice is simply not
                // reported.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onIconLayoutSelect(position);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id ==R.id.radio_54) {
                    position = 0;
                } else if (id == R.id.radio_44) {
                    position = 1;
                }
            }
        });

    }

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

}
