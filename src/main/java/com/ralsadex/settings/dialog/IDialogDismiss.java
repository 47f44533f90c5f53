/*
 * Returned by every DialogAssist builder so callers can close the shown dialog.
 */
package com.ralsadex.settings.dialog;

public interface IDialogDismiss {
    void invokeDismiss();
}
