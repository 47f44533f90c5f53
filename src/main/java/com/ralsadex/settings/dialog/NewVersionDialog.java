/*
 * Update prompt showing the release description passed at construction and the installed version.
 * Its cancel and OK buttons each dismiss the dialog first and then notify the optional listener,
 * so the listener runs with the dialog already closed.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingUtil;

public class NewVersionDialog extends ACustomDialog {

    public interface DialogListener {
        void onClickCancle();

        void onClickOk();
    }

    /**
     * Kept so setupView can pass it to SettingUtil.getVersion when building the version line.
     */
    private Context mContext;
    private DialogListener mDialogListener;

    private String versionDescript;
    public NewVersionDialog(Context context,String versionDescript) {
        super(context);
        this.versionDescript = versionDescript;
        mContext = context;
    }

    @Override
    protected int getResId() {
        return R.layout.layout_dialog_new_version;
    }

    @Override
    protected void setupView() {
        View cancle = findViewById(R.id.tv_cancel);
        View ok = findViewById(R.id.tv_ok);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // A null listener is allowed; the dismissal has already happened either way.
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
        TextView descript = (TextView) findViewById(R.id.tv_version_descript);
        descript.setText(versionDescript);
        // Lets the description scroll inside its TextView when the notes are longer than the view.
        descript.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView textView = (TextView) findViewById(R.id.tv_current_version);
        // Appends the version to the text the layout already put in this view, so that layout text
        // stays as a prefix.
        textView.setText(textView.getText()+ SettingUtil.getVersion(mContext));
    }


    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

}
