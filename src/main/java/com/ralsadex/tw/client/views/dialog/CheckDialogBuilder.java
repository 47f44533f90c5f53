/*
 * Builds a confirm dialog with an optional checkbox and an optional alert line, and returns the
 * BaseDialog from create. Every exit path reports the checkbox state: the confirm button calls
 * onConfirm, and the cancel button and a dialog cancel both call onCancel. The constructor caches
 * the views once, and the setters change their text, visibility or layout heights and return this
 * for chaining. setAlertVisible resizes two containers together with the alert, so the message and
 * alert areas keep room in the fixed-height layout.
 */
package com.ralsadex.tw.client.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsadex.hawk.common.Utils;
import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.AppResources;

public class CheckDialogBuilder implements NoNeedProguard {
    private final BaseDialog mDialog;

    private TextView mConfirmView;
    private TextView mCancelView;

    /**
     * Cached view whose checked state is read at the moment of each cancel, not when the dialog
     * was built.
     */
    private CheckBox mCheckbox;

    /**
     * May stay null, in which case clicks and cancels are ignored.
     */
    private OnConfirmDialogClickListener mListener;

    /**
     * Kept so setAlertVisible can pass it to Utils.dp2Px when computing heights.
     */
    private Context mContext;

    /**
     * Outer container whose height setAlertVisible sets.
     */
    private LinearLayout mContentView;
    /**
     * Message container whose height setAlertVisible sets together with mContentView.
     */
    private LinearLayout mMsgView;
    private TextView mAlertView;

    public CheckDialogBuilder(Context context) {
        mContext = context;

        mDialog = new BaseDialog(context, AppResources.StyleRes.custom_dialog);
        mDialog.setContentView(AppResources.LayoutRes.tw_dialog_check);

        mContentView = mDialog.findViewById(AppResources.IdRes.dialog_confirm_background);
        mMsgView = mDialog.findViewById(AppResources.IdRes.ly_dialog_info);
        mAlertView = mDialog.findViewById(AppResources.IdRes.tv_dialog_alert);
        mConfirmView = mDialog.findViewById(AppResources.IdRes.dialog_confirm);
        mCancelView = mDialog.findViewById(AppResources.IdRes.dialog_cancel);
        mCheckbox = mDialog.findViewById(AppResources.IdRes.dialog_checkbox);

        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Looks the checkbox up again by the same id as mCheckbox and reads its state
                    // at click time, so the listener receives whatever the user last ticked.
                    boolean isChecked = ((CheckBox) mDialog.findViewById(AppResources.IdRes.dialog_checkbox)).isChecked();
                    mListener.onConfirm(isChecked);
                }
            }
        });

        // The handler only reports the state and does not dismiss the dialog itself.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    boolean isChecked = mCheckbox.isChecked();
                    mListener.onCancel(isChecked);
                }
            }
        });
        // Sends a dialog cancel to the same onCancel as the cancel button, so the listener gets
        // one callback for both ways of backing out.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    boolean isChecked = mCheckbox.isChecked();
                    mListener.onCancel(isChecked);
                }
            }
        });
    }

    public CheckDialogBuilder setOnConfirmDialogClickListener(OnConfirmDialogClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnConfirmDialogClickListener extends NoNeedProguard {
        void onConfirm(boolean isChecked);

        void onCancel(boolean isChecked);
    }

    /**
     * Looks up the message view on each call; setting text also forces it visible, so a caller
     * that sets no text leaves it at the layout's own visibility.
     */
    public CheckDialogBuilder setMessage(int textId) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(textId);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public CheckDialogBuilder setMessage(String text) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public CheckDialogBuilder setConfirmText(String text) {
        mConfirmView.setText(text);
        mConfirmView.setVisibility(View.VISIBLE);
        return this;
    }

    public CheckDialogBuilder setConfirmText(int textid) {
        mConfirmView.setText(textid);
        mConfirmView.setVisibility(View.VISIBLE);
        return this;
    }

    public CheckDialogBuilder setCancelText(String text) {
        mCancelView.setText(text);
        mCancelView.setVisibility(View.VISIBLE);
        return this;
    }

    public CheckDialogBuilder setCancelText(int textid) {
        mCancelView.setText(textid);
        mCancelView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Giving the checkbox a label is also what makes it visible; without this call it keeps the
     * layout's visibility.
     */
    public CheckDialogBuilder setCheckBoxMsg(int textid) {
        mCheckbox.setText(textid);
        mCheckbox.setVisibility(View.VISIBLE);
        return this;
    }

    public CheckDialogBuilder setCheckBoxMsg(String text) {
        mCheckbox.setText(text);
        mCheckbox.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Sets the container heights and the alert visibility together, so they always match. With
     * true, the content gets 215 and the message area 118, both passed through Utils.dp2Px. With
     * false they get 163 and 106, so showing the alert adds 52 to the container and 12 to the
     * message area.
     */
    public CheckDialogBuilder setAlertVisible(boolean isVisible) {

        if (isVisible) {

            // The existing layout params object is changed and set back, so the new height is
            // applied to the view.
            ViewGroup.LayoutParams clayoutParams = mContentView.getLayoutParams();
            clayoutParams.height = Utils.dp2Px(mContext, 215);
            mContentView.setLayoutParams(clayoutParams);

            ViewGroup.LayoutParams layoutParams = mMsgView.getLayoutParams();
            layoutParams.height = Utils.dp2Px(mContext, 118);
            mMsgView.setLayoutParams(layoutParams);

            mAlertView.setVisibility(View.VISIBLE);
        } else {

            ViewGroup.LayoutParams clayoutParams = mContentView.getLayoutParams();
            clayoutParams.height = Utils.dp2Px(mContext, 163);
            mContentView.setLayoutParams(clayoutParams);

            ViewGroup.LayoutParams layoutParams = mMsgView.getLayoutParams();
            layoutParams.height = Utils.dp2Px(mContext, 106);
            mMsgView.setLayoutParams(layoutParams);

            mAlertView.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseDialog create() {
        return mDialog;
    }

    /**
     * With false, a back press no longer reaches the OnCancelListener above, so only the cancel
     * button can report onCancel.
     */
    public CheckDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }
}
