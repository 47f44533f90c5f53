/*
 * Full-screen rating prompt built on FreeStyleDialog that shows a rounded feedback image. It
 * closes from a close icon or from a tap beside its layout. Its OK button opens the app's detail
 * page through SettingUtil unless the build is the app-center channel. setWindowPosition can
 * afterwards pin the window at an explicit screen offset.
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsadex.settings.BitmapUtils;
import com.ralsadex.settings.R;
import com.ralsadex.settings.SettingUtil;

/**
 * 弹窗引导App评分
 */

public class FeedbackRatingDialog extends FreeStyleDialog {
    public FeedbackRatingDialog(Context context) {
        super(context);
        // Turns on FreeStyleDialog's own tap-outside handling, which dismisses on touches that
        // reach the content view beside the layout.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getResId() {
        return R.layout.dialog_feedback_rating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView() {
        handleFeedbackImag();
        ((ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the app-center channel the tap does nothing; on other channels it navigates
                // away without dismissing the dialog itself.
                if (!SettingUtil.isAppCenterChannel()) {
                    SettingUtil.gotoAppDetail(getContext());
                }
            }
        });
    }

    private void handleFeedbackImag() {
        ImageView imageView = (ImageView) findViewById(R.id.feedback_img);
        // The drawable is converted to a bitmap and passed to getRoundCornerBitmap, with
        // BitmapUtils.dp2Pix(context, 2) as its second argument.
        imageView.setImageBitmap(BitmapUtils.getRoundCornerBitmap(BitmapUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.ic_feedback)), BitmapUtils.dp2Pix(getContext(), 2)));
    }

    public void setWindowPosition(int x, int y) {
        Window win = getWindow();
        // With START|TOP gravity, x and y are offsets from the screen's top-left corner, e.g. (0,
        // 200) places the window 200 pixels below the top edge.
        win.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = x;
        lp.y = y;
        // Assigning flags replaces every earlier window flag, including FLAG_LAYOUT_IN_SCREEN
        // added in FreeStyleDialog, with FLAG_FULLSCREEN alone.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        win.setAttributes(lp);
    }
}
