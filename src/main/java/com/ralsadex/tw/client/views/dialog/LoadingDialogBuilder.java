/*
 * Builds a loading dialog from its own style and layout, with an optional spinning image and
 * message, and returns the BaseDialog from create. It has no buttons or listener, so the dialog is
 * closed only by the caller or, if cancelable, by a cancel. Setters look up their view on each
 * call, make it visible and return this for chaining.
 */
package com.ralsadex.tw.client.views.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.hawk.ts.config.NoNeedProguard;
import com.ralsadex.tw.client.AppResources;

public class LoadingDialogBuilder implements NoNeedProguard {

    /**
     * Needed to load the rotate animation in setImage.
     */
    private Context mContext;
    private final BaseDialog mDialog;

    public LoadingDialogBuilder(Context context) {
        this.mContext = context;
        mDialog = new BaseDialog(context, AppResources.StyleRes.loading_dialog);
        mDialog.setContentView(AppResources.LayoutRes.tw_dialog_loading);
    }

    /**
     * Starts the rotate animation at once, before the dialog is shown; calling it again loads and
     * starts a fresh animation on the same view.
     */
    public LoadingDialogBuilder setImage(int res) {
        ImageView iv = mDialog.findViewById(AppResources.IdRes.dialog_image);
        iv.setImageResource(res);
        iv.setVisibility(View.VISIBLE);
        iv.startAnimation(AnimationUtils.loadAnimation(mContext,AppResources.AnimRes.tw_anim_rotate));
        return this;
    }

    public LoadingDialogBuilder setImage(Bitmap res) {
        ImageView iv = mDialog.findViewById(AppResources.IdRes.dialog_image);
        iv.setImageBitmap(res);
        iv.setVisibility(View.VISIBLE);
        iv.startAnimation(AnimationUtils.loadAnimation(mContext,AppResources.AnimRes.tw_anim_rotate));
        return this;
    }

    /**
     * Setting text also forces the message view visible, so a dialog built without a message keeps
     * the layout's own visibility.
     */
    public LoadingDialogBuilder setMessage(int textId) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(textId);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public LoadingDialogBuilder setMessage(String text) {
        TextView tv = mDialog.findViewById(AppResources.IdRes.dialog_message);
        tv.setText(text);
        tv.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseDialog create() {
        return mDialog;
    }

    public LoadingDialogBuilder setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        return this;
    }
}
