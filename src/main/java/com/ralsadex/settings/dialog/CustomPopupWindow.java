/*
 * Popup that covers the screen with the given view, takes focus, and sits on a translucent black
 * background (alpha 0xB0 out of 0xFF).
 */
package com.ralsadex.settings.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {

    private View mView;

    public CustomPopupWindow(Context context, View view) {
        super(context);

        mView = view;
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));

    }

}
