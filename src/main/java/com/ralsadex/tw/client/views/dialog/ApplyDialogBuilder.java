/*
 * Builds a dialog with apply, cancel and close controls plus a preview image, and returns the
 * configured BaseDialog from create. The constructor inflates the layout, looks up the controls
 * and wires all three click handlers at once. Each handler reads mListener only when it is
 * clicked, so the listener can be set before or after construction. Setters return this for
 * chaining and write straight to the views or the dialog, so calls made after create still take
 * effect.
 */
package com.ralsadex.tw.client.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.AppResources;

public class ApplyDialogBuilder implements NoNeedProguard {

    /**
     * Created in the constructor and returned unchanged by create, so every setter acts on this
     * one dialog instance.
     */
    private final BaseDialog mDialog;

    private Button mApplyView;

    private Button mCancelView;

    private ImageView mCloseView;

    private TextView mDescriptionView;

    private ImageView mThemeView;

    /**
     * May stay null, in which case every click handler does nothing.
     */
    private OnApplyClickListener mListener;

    public ApplyDialogBuilder(Context context) {
        mDialog = new BaseDialog(context, AppResources.StyleRes.custom_dialog);
        mDialog.setContentView(AppResources.LayoutRes.tw_dialog_apply);

        mApplyView = mDialog.findViewById(AppResources.IdRes.btn_apply);
        mCancelView = mDialog.findViewById(AppResources.IdRes.btn_cancel);
        mCloseView = mDialog.findViewById(AppResources.IdRes.iv_close);
        mDescriptionView = mDialog.findViewById(AppResources.IdRes.tv_description);
        mThemeView = mDialog.findViewById(AppResources.IdRes.iv_theme);

        // The handler only notifies the listener and does not dismiss the dialog itself.
        mApplyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onApply();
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

        // The close icon reports the same onCancel as the cancel button, so the listener cannot
        // tell the two apart.
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns all three buttons into no-ops.
     */
    public ApplyDialogBuilder setOnApplyDialogClickListener(OnApplyClickListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnApplyClickListener {
        void onApply();

        void onCancel();
    }

    public ApplyDialogBuilder setThemeView(Bitmap bitmap) {
        mThemeView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Only the dialog's own cancel behaviour changes, and no OnCancelListener is registered here,
     * so a cancel through the dialog does not reach OnApplyClickListener.
     */
    public ApplyDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }

    public ApplyDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
        return this;
    }

    public BaseDialog create() {
        return mDialog;
    }
}
