/*
 * Builds, wires and shows each settings dialog in one call. Every builder constructs the dialog,
 * attaches the caller's listener where the dialog takes one, and calls show(). It then hands the
 * shown dialog back typed as IDialogDismiss, so the caller can close it later without knowing its
 * class. The two delete confirmations share SimpleTipDialog and differ only in the message string.
 * The search-bar confirmation uses the HideTipDialog subclass with its own layout, and the loading
 * dialog is shown without any listener.
 */
package com.ralsadex.settings.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.StringRes;

import com.ralsadex.settings.R;

/**
 * 构造各种dialog
 */
public class DialogAssist {
    /**
     * versionDescript goes straight to the dialog, which shows it as scrollable release notes.
     */
    public static IDialogDismiss buildNewVersionDialog(Activity activity, String versionDescript, NewVersionDialog.DialogListener listener) {
        NewVersionDialog newVersionDialog = new NewVersionDialog(activity, versionDescript);
        newVersionDialog.setDialogListener(listener);
        newVersionDialog.show();
        return newVersionDialog;
    }

    public static IDialogDismiss buildCheckUpdateDialog(Activity activity, CheckUpdateTipDialog.DialogListener listener) {
        CheckUpdateTipDialog checkUpdateTipDialog = new CheckUpdateTipDialog(activity);
        checkUpdateTipDialog.setDialogListener(listener);
        checkUpdateTipDialog.show();
        return checkUpdateTipDialog;
    }

    /**
     * position picks the initially checked option and must be 0 or 1, because IconLayoutDialog
     * uses it as an index into a two-element array.
     */
    public static IDialogDismiss buildIconSelectDialog(Activity activity, int position, IconLayoutDialog.DialogListener listener) {
        IconLayoutDialog iconLayoutDialog = new IconLayoutDialog(activity, position);
        iconLayoutDialog.setDialogListener(listener);
        iconLayoutDialog.show();
        return iconLayoutDialog;
    }

    public static IDialogDismiss buildNoNewVersionDialog(Activity activity, NoNewVersionDialog.DialogListener listener) {
        NoNewVersionDialog noNewVersionDialog = new NoNewVersionDialog(activity);
        noNewVersionDialog.setDialogListener(listener);
        noNewVersionDialog.show();
        return noNewVersionDialog;
    }

    public static IDialogDismiss buildDeleteIconDialog(Activity activity, SimpleTipDialog.DialogListener listener){
        // Both strings are resolved from the activity's resources before the dialog exists, so the
        // dialog only receives plain text.
        SimpleTipDialog simpleTipDialog = new SimpleTipDialog(activity,getString(activity,R.string.setting_tip),activity.getResources().getString(R.string.setting_drawer_delete_tip));
        simpleTipDialog.setDialogListener(listener);
        simpleTipDialog.show();
        return simpleTipDialog;
    }

    public static IDialogDismiss buildDeleteFolderDialog(Activity activity, SimpleTipDialog.DialogListener listener) {
        SimpleTipDialog simpleTipDialog = new SimpleTipDialog(activity, getString(activity, R.string.setting_tip),
                activity.getResources().getString(R.string.setting_drawer_delete_folder_tip));
        simpleTipDialog.setDialogListener(listener);
        simpleTipDialog.show();
        return simpleTipDialog;
    }

    public static IDialogDismiss buildDeleteSearchBarDialog(Activity activity, SimpleTipDialog.DialogListener listener) {
        // Declared as SimpleTipDialog so the same listener type and setDialogListener apply, but
        // built as HideTipDialog, which swaps only the layout.
        SimpleTipDialog simpleTipDialog = new HideTipDialog(activity, getString(activity, R.string.setting_tip_delete_searchbar),
                activity.getResources().getString(R.string.setting_tip_delete_searchbar_content));
        simpleTipDialog.setDialogListener(listener);
        simpleTipDialog.show();
        return simpleTipDialog;
    }

    public static IDialogDismiss buildLoadingDialog(Activity activity) {
        LoadingTipDialog loadingTipDialog = new LoadingTipDialog(activity);
        loadingTipDialog.show();
        return loadingTipDialog;
    }

    /**
     * Shorthand for resolving a string resource through the given context's resources.
     */
    private static String getString(Context context, @StringRes int id){
        return context.getResources().getString(id);
    }
}
