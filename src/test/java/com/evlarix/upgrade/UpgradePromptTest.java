/*
 * Tests both ends of the upgrade prompt. UpgradeManager must show no dialog when handed a null
 * task. Running an UpdateTask on an UpdateDialog must show the dialog, store the last notify time
 * and, on confirm, open the app's store page and close the dialog.
 */
package com.evlarix.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.evlarix.upgrade.ui.UpdateDialog;
import com.evlarix.upgrade.ui.UpdateTask;
import com.evlarix.upgrade.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {

    @Test
    public void noPromptWithoutANewerRemoteVersion() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpgradeManager manager = new UpgradeManager(activity.getApplicationContext(), activity);
        assertTrue(manager.isUpgradeReady());
        // A null task carries no remote version, so no dialog may appear.
        manager.onTaskComplete(null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDialogShowsAndConfirmOpensTheStorePage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // run() is invoked directly on the test thread, so the dialog is already showing when it
        // returns.
        new UpdateTask(new UpdateDialog(activity, false), activity, activity).run();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(R2.Id.confirm_common_dialog_title)).getText().toString());
        // The stored time must exceed the default 0, which proves showing the prompt wrote
        // KEY_LAST_NOTIFY_TIME.
        assertTrue((Long) Prefs.get(activity, UpgradeManager.KEY_LAST_NOTIFY_TIME, 0L) > 0);

        dialog.findViewById(R2.Id.confirm_common_dialog_confirm).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The market: URI carries the app's own package name and is aimed at the
        // com.android.vending package rather than any handler of the scheme.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
        // Confirming also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }
}
