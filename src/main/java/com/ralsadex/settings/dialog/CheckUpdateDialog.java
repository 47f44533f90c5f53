/*
 * Shows an update-check dialog built on CustomAlertDialog. The first show creates the dialog with
 * a callback that inflates the check layout into the dialog's stub, keeps the progress and message
 * views, and forwards button taps to the listener. The progress, message, button and title setters
 * touch views that exist only after the dialog has been created by show, so they have to be called
 * after show. Any dismissal, including the one after a button tap, also reaches the listener's
 * OnDismiss.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ralsadex.settings.R;

public class CheckUpdateDialog extends BaseDialog {

    private View checkProgress;
    private TextView updateInfoMsg;

    public CheckUpdateDialog(Context context) {
        mc = context;
    }

    public void show() {
        if (customAlertDialog == null) {
            // Created only once; later show calls reuse the same dialog and the views it already
            // found.
            customAlertDialog = new CustomAlertDialog(mc, new DialogCallbackDefault() {

                @Override
                public void getContentView(ViewStub v) {
                    v.setLayoutResource(R.layout.dialog_check_layout);
                    View inflate = v.inflate();
                    checkProgress = inflate.findViewById(R.id.check_progress);
                    updateInfoMsg = (TextView) inflate
                            .findViewById(R.id.update_info_msg);
                }

                @Override
                public void onPositive() {
                    if (dialogListener != null) {
                        // The positive tap passes null to the listener; CustomAlertDialog then
                        // dismisses, so OnDismiss follows this call.
                        dialogListener.onPositiveClick(null);
                    }
                }

                @Override
                public void onNagative() {
                    if (dialogListener != null) {
                        dialogListener.onNagativeClick();
                    }
                }

                // Supplies the negative button text from the setting_cancle string, so that button
                // is shown on creation.
                @Override
                public String getNagativeBtnText() {
                    return mc.getResources().getString(
                            R.string.setting_cancle);
                }
            });
        }
        // Set again on every show, replacing the earlier listener; it fires for both button taps
        // and other dismissals.
        customAlertDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (dialogListener != null) {
                            dialogListener.OnDismiss();
                        }
                    }
                });
        customAlertDialog.show();
    }

    /**
     * checkProgress stays null until the first show creates the dialog, so calling this earlier
     * throws.
     */
    public void setCheckProgressEable(boolean flag) {
        if (flag) {
            checkProgress.setVisibility(View.VISIBLE);
        } else {
            checkProgress.setVisibility(View.GONE);
        }
    }

    public void setShowUpdateMessage(boolean flag) {
        if (flag) {
            updateInfoMsg.setVisibility(View.VISIBLE);
        } else {
            updateInfoMsg.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty message leaves the previous text unchanged instead of clearing it.
     */
    public void setUpdateMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            updateInfoMsg.setText(msg);
        }
    }

    /**
     * An empty string hides the button, following CustomAlertDialog's rule; this only works after
     * show.
     */
    public void setPositiveBtnText(String s){
        customAlertDialog.setPositiveBtnText(s);
    }
    public void setNagativeBtnText(String s){
        customAlertDialog.setNagativeBtnText(s);
    }

    public void setTitleText(String s){
        customAlertDialog.setTitleText(s);
    }

}
