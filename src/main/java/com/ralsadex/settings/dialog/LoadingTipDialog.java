/*
 * Loading indicator whose layout needs no wiring. After the base onCreate it stretches its window
 * attributes to the display width and to the display height minus the top of the visible frame.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralsadex.settings.R;

public class LoadingTipDialog extends ACustomDialog {

    public interface DialogListener {
        void onClickCancle();
    }

    private DialogListener mDialogListener;

    public LoadingTipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.layout_dialog_loading;
    }

    @Override
    protected void setupView() {
    }

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        setParams(attributes);


    }

    /**
     * Receives the window's own attributes object and writes the new size into it directly.
     */
    private void setParams(ViewGroup.LayoutParams attributes) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Subtracting frame.top leaves out the area above the visible frame, e.g. a 1920-pixel
        // display with frame.top 72 gives 1848.
        attributes.height = metrics.heightPixels - frame.top;
        attributes.width =
                metrics.widthPixels;
    }
}
