/*
 * Dialog whose body comes from an IDialogCallback. onCreate sets dialog_alert_custom on the
 * window; AlertParams then finds the icon, title, buttons and ViewStub, lets the callback inflate
 * its content into the stub, and applies the callback's icon, button texts and title, hiding any
 * that are empty or zero. Button taps call the callback and then dismiss. The text setters reach
 * views found in onCreate, so they work only after the dialog has been created; touches outside
 * the dialog don't cancel it.
 */
package com.ralsadex.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.settings.R;

/**
 * Dialog封装
 * used ViewStub
 */

public class CustomAlertDialog extends Dialog {

    AlertParams alertParams;
    /**
     * Field initializers run after the Dialog constructor, so the window already exists here and
     * can be handed to AlertParams.
     */
    Window mWindow = getWindow();

    public CustomAlertDialog(Context context, IDialogCallback callback) {
        this(context, R.style.CustomDialogTheme, callback);
    }

    public CustomAlertDialog(Context context, int theme, IDialogCallback callback) {
        super(context, theme);
        // AlertParams only keeps references at this point; its views are looked up later, in
        // onCreate.
        alertParams = new AlertParams(context, mWindow, callback);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alertParams.setContentView(R.layout.dialog_alert_custom);
    }

    public void invokeDismiss() {
        dismiss();
    }

    /**
     * An empty or null text hides the button, while other text shows it and sets the label.
     */
    public void setPositiveBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            alertParams.positiveBtn.setVisibility(View.VISIBLE);
            alertParams.positiveBtn.setText(text);
        } else {
            alertParams.positiveBtn.setVisibility(View.GONE);
        }
    }

    public void setNagativeBtnText(String text) {
        if (!TextUtils.isEmpty(text)) {
            alertParams.nagativeBtn.setVisibility(View.VISIBLE);
            alertParams.nagativeBtn.setText(text);
        } else {
            alertParams.nagativeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * An empty title turns INVISIBLE and keeps its space, whereas setupViews uses GONE for an
     * empty callback title.
     */
    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            alertParams.title.setVisibility(View.VISIBLE);
            alertParams.title.setText(text);
        } else {
            alertParams.title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the callback, the window and the looked-up views, and handles both button clicks.
     */
    public class AlertParams implements View.OnClickListener {

        Context mContext;
        IDialogCallback mDialogInterface;
        Window mWindow;
        ImageView icon;
        TextView positiveBtn;
        TextView nagativeBtn;
        TextView title;
        ViewStub viewStub;

        public AlertParams(Context context, Window window, IDialogCallback dialogInterface) {
            mContext = context;
            mDialogInterface = dialogInterface;
            mWindow = window;
        }

        public void setContentView(int resource) {
            // The title feature has to be requested before the content is set on the window.
            mWindow.requestFeature(Window.FEATURE_NO_TITLE);
            mWindow.setContentView(resource);
            setupViews();
        }

        private void setupViews() {
            icon = (ImageView) mWindow.findViewById(R.id.dialog_title_icon);
            positiveBtn = (TextView) mWindow.findViewById(R.id.dialog_button1);
            nagativeBtn = (TextView) mWindow.findViewById(R.id.dialog_button2);
            // dialog_content_panel has to be a ViewStub; the callback inflates it once, when
            // onCreate runs.
            viewStub = (ViewStub) mWindow.findViewById(R.id.dialog_content_panel);
            title = (TextView) mWindow.findViewById(R.id.dialog_title_text);
            positiveBtn.setOnClickListener(this);
            nagativeBtn.setOnClickListener(this);

            // With a null callback, the icon, title and buttons keep their layout defaults and no
            // content is inflated.
            if (mDialogInterface != null) {
                mDialogInterface.getContentView(viewStub);
                // A resource id of 0 means no icon, and the icon view is removed from the layout.
                if (mDialogInterface.getDialogIconRes() != 0) {
                    icon.setImageResource(mDialogInterface.getDialogIconRes());
                } else {
                    icon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mDialogInterface.getPositiveBtnText())) {
                    positiveBtn.setVisibility(View.VISIBLE);
                    positiveBtn.setText(mDialogInterface.getPositiveBtnText());
                } else {
                    positiveBtn.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mDialogInterface.getNagativeBtnText())) {
                    nagativeBtn.setVisibility(View.VISIBLE);
                    nagativeBtn.setText(mDialogInterface.getNagativeBtnText());
                } else {
                    nagativeBtn.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mDialogInterface.getDialogTitle())) {
                    title.setText(mDialogInterface.getDialogTitle());
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void onClick(View v) {
            // Clicks on other views are ignored; for either button the callback runs before the
            // dialog is dismissed.
            if (v == positiveBtn) {
                if (mDialogInterface != null) {
                    mDialogInterface.onPositive();
                }
                CustomAlertDialog.this.invokeDismiss();
            } else if (v == nagativeBtn) {
                if (mDialogInterface != null) {
                    mDialogInterface.onNagative();
                }
                CustomAlertDialog.this.invokeDismiss();
            }
        }
    }

}
