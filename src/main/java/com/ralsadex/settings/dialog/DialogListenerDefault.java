/*
 * No-op IDialogListener whose four callbacks are all empty, letting callers override only the
 * events they handle.
 */
package com.ralsadex.settings.dialog;

public class DialogListenerDefault implements IDialogListener {
    @Override
    public void onPositiveClick(Object obj) {

    }

    @Override
    public void onNagativeClick() {

    }

    @Override
    public void onResult(Object object) {

    }

    @Override
    public void OnDismiss() {

    }
}
