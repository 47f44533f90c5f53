/*
 * Checks DefaultLauncherDialog's OK, Later and close buttons against a listener that logs each
 * call. Each pass builds a fresh dialog, clicks one button, drains the main looper and expects the
 * dialog closed. The log must then read ok, later, later in button order.
 */
package com.ralsadex.launcherpro.guide;

import android.app.Activity;
import android.os.Looper;

import com.elvaza.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * OK reports "ok", Later and the close button report "later"; each closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherDialogTest {

    @Test
    public void okAndLaterReachTheListenerAndClose() {
        // A plain Activity is enough as the dialog's host window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<String>();
        DefaultLauncherDialog.ActionListener listener = new DefaultLauncherDialog.ActionListener() {
            @Override
            public void onOkClick() {
                calls.add("ok");
            }

            @Override
            public void onLaterClick() {
                calls.add("later");
            }
        };
        int[] buttons = {R.id.OKBtn, R.id.btn_later, R.id.closeView};
        for (int id : buttons) {
            // A new dialog is built on each pass because the previous one has just been closed.
            DefaultLauncherDialog dialog = new DefaultLauncherDialog(activity, true, listener);
            dialog.show();
            dialog.findViewById(id).performClick();
            // Drains the main looper so any dismissal posted by the click runs before isShowing is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals("[ok, later, later]", calls.toString());
    }
}
