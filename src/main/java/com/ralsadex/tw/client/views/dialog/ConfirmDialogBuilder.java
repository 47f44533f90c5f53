/*
 * Builds a two-button confirm dialog and returns the BaseDialog from create. The constructor
 * inflates the layout and wires the confirm button to onConfirm, and both the cancel button and a
 * dialog cancel to onCancel, so a listener sees one callback per way out. Each handler reads
 * mListener at call time, so it may be set after construction. The setters change text or
 * visibility and return this for chaining.
 */
package com.ralsadex.tw.client.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.AppResources;

public class ConfirmDialogBuilder implements NoNeedProguard {

    private final BaseDialog mDialog;

    private TextView mConfirmView;
    private TextView mCancelView;

    /**
     * May stay null, in which case every handler does nothing.
     */
    private OnConfirmDialogClickListener mListener;

    public interface OnConfirmDialogClickListener extends NoNeedProguard {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialogBuilder(Context context) {
        mDialog = new BaseDialog(context, AppResources.StyleRes.custom_dialog);
        mDialog.setContentView(AppResources.LayoutRes.tw_dialog_confirm);

        mConfirmView = mDialog.findViewById(AppResources.IdRes.dialog_confirm);
        mCancelView = mDialog.findViewById(AppResources.IdRes.dialog_cancel);

        // The handler only notifies the listener and does not dismiss the dialog itself.
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        });

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });

        // Makes a dialog cancel report the same onCancel as the cancel button, so callers need not
        // handle it separately.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    public ConfirmDialogBuilder setOnConfirmDialogClickListener(OnConfirmDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Looks up the message view on each call; setting text also forces it visible, so a dialog
     * built without a message keeps the layout's own visibility.
     */
    public ConfirmDialogBuilder setMessage(int textId) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(textId);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setMessage(String text) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Setting a label also forces the button visible, so a button given no text keeps the layout's
     * visibility.
     */
    public ConfirmDialogBuilder setConfirmText(String text) {
        mConfirmView.setText(text);
        mConfirmView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setConfirmText(int textid) {
        mConfirmView.setText(textid);
        mConfirmView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setCancelText(String text) {
        mCancelView.setText(text);
        mCancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialogBuilder setCancelText(int textid) {
        mCancelView.setText(textid);
        mCancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialog create() {
        return mDialog;
    }

    /**
     * With false, no dialog cancel happens, so onCancel comes only from the cancel button.
     */
    public ConfirmDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    /**
     * Lets callers react to every close, whether it comes from a button or from a cancel.
     */
    public ConfirmDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }
}
