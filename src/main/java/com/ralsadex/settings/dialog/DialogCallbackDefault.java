/*
 * No-op IDialogCallback: the text getters return null, the icon getter returns 0 and every
 * callback does nothing, so a subclass overrides only the parts its dialog needs.
 */
package com.ralsadex.settings.dialog;

import android.view.ViewStub;

public class DialogCallbackDefault implements IDialogCallback {
    @Override
    public String getDialogTitle() {
        return null;
    }

    @Override
    public int getDialogIconRes() {
        return 0;
    }

    @Override
    public void getContentView(ViewStub viewStub) {

    }

    @Override
    public String getPositiveBtnText() {
        return null;
    }

    @Override
    public String getNagativeBtnText() {
        return null;
    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNagative() {

    }
}
