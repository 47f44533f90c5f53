/*
 * Builds a single-button information dialog and returns the BaseDialog from create. The
 * constructor inflates the layout and wires the confirm button to the listener, which is read at
 * click time and so may be set later. No cancel listener is registered, so a cancel reaches
 * callers only through setOnDismissListener. Setters change text or visibility and return this for
 * chaining.
 */
package com.ralsadex.tw.client.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.AppResources;

public class InfoDialogBuilder implements NoNeedProguard {

    private final BaseDialog mDialog;

    private TextView mConfirmView;

    /**
     * May stay null, in which case the confirm click does nothing.
     */
    private OnConfirmDialogClickListener mListener;

    public interface OnConfirmDialogClickListener extends NoNeedProguard {
        void onConfirm();
    }

    public InfoDialogBuilder(Context context) {
        mDialog = new BaseDialog(context, AppResources.StyleRes.custom_dialog);
        mDialog.setContentView(AppResources.LayoutRes.tw_dialog_info);

        mConfirmView = mDialog.findViewById(AppResources.IdRes.dialog_confirm);

        // The handler only calls onConfirm and does not dismiss the dialog itself.
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });

    }

    public InfoDialogBuilder setOnConfirmDialogClickListener(OnConfirmDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Looks up the message view on each call; setting text also forces it visible.
     */
    public InfoDialogBuilder setMessage(int textId) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(textId);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public InfoDialogBuilder setMessage(String text) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public InfoDialogBuilder setConfirmText(String text) {
        mConfirmView.setText(text);
        mConfirmView.setVisibility(View.VISIBLE);
        return this;
    }

    public InfoDialogBuilder setConfirmText(int textid) {
        mConfirmView.setText(textid);
        mConfirmView.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialog create() {
        return mDialog;
    }

    public InfoDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    /**
     * The only hook that sees a close caused by a cancel rather than by the button.
     */
    public InfoDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }
}
