/*
 * Checks three delete dialogs built by DialogAssist: each is showing as soon as it is built,
 * carries its own tip string, and passes the pressed button to one shared
 * SimpleTipDialog.DialogListener.
 */
package com.ralsadex.settings.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ralsadex.settings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DialogAssistTest {

    /** The delete dialogs show their texts and hand the chosen button to the listener. */
    @Test
    public void deleteDialogsShowTheirTextsAndReportTheButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener records each callback in call order, so the final list shows which button
        // reached which method.
        final List<String> clicks = new ArrayList<>();
        SimpleTipDialog.DialogListener listener = new SimpleTipDialog.DialogListener() {
            @Override
            public void onClickCancle() {
                clicks.add("cancel");
            }

            @Override
            public void onClickOk() {
                clicks.add("ok");
            }
        };

        // The returned IDialogDismiss is the very dialog now showing, and pressing OK closes it.
        IDialogDismiss icon = DialogAssist.buildDeleteIconDialog(activity, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(icon, dialog);
        assertEquals(activity.getString(R.string.setting_drawer_delete_tip),
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());

        DialogAssist.buildDeleteFolderDialog(activity, listener);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.setting_drawer_delete_folder_tip),
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();

        // This dialog's tip is checked in dialog_title, not in dialog_text as for the two before
        // it.
        DialogAssist.buildDeleteSearchBarDialog(activity, listener);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.setting_tip_delete_searchbar),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();

        // Three presses give three entries in press order, OK, cancel, OK; a lost or doubled
        // callback would change the list.
        assertEquals(java.util.Arrays.asList("ok", "cancel", "ok"), clicks);
    }
}
