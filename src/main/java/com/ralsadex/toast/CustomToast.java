package com.ralsadex.toast;

import android.widget.Toast;

/**
 * A toast that ToastFactory makes; show, cancel and place it.
 */
public class CustomToast {
    private final Toast mToast;

    CustomToast(Toast toast) {
        mToast = toast;
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }
}
