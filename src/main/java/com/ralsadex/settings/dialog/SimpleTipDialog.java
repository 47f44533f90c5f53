/*
 * Two-button confirmation showing a title and message passed at construction. After the base
 * onCreate, it stretches its window attributes to the display width and to the display height
 * minus the top of the visible frame. Cancel, OK and the back key each reach the optional
 * listener. The buttons dismiss the dialog before calling it. HideTipDialog reuses all of this
 * with another layout.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralsadex.settings.R;

public class SimpleTipDialog extends ACustomDialog {

    public interface DialogListener {
        void onClickCancle();

        void onClickOk();
    }

    private String text;
    private String title;
    private DialogListener mDialogListener;
    private Context mContext;

    public SimpleTipDialog(Context context,String title,String text) {
        super(context);
        this.text = text;
        this.title = title;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        setParams(attributes);

    }

    private void setParams(ViewGroup.LayoutParams attributes) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // E.g. a 2340-pixel display with frame.top 80 gives a height of 2260.
        attributes.height = metrics.heightPixels - frame.top;
        attributes.width =
                metrics.widthPixels;
    }

    @Override
    protected int getResId() {
        return R.layout.layout_dialog_simple_tip;
    }

    @Override
    protected void setupView() {
        View cancle = findViewById(R.id.tv_cancel);
        View ok = findViewById(R.id.tv_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss comes before notify, so the listener runs after the dialog is closed.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onClickCancle();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onClickOk();
                }
            }
        });
         TextView dialogText = (TextView)findViewById(R.id.dialog_text);
        // A null string shows as empty text, since TextView.setText treats null as empty.
        dialogText.setText(text);

        TextView dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
    }

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then back is reported as onClickCancle, the same
        // as the cancel button.
        super.onBackPressed();
        if (mDialogListener != null) {
            mDialogListener.onClickCancle();
        }
    }


}
