/*
 * Inserts one installed theme through the local theme content provider, opens the local theme
 * screen, and waits until the theme's name shows. waitForText repeatedly runs the main looper and
 * lays out the window, and findText searches the view tree after each pass.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralsadex.hawk.contract.LocalThemeContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalThemeActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mineListsTheInstalledThemes() throws Exception {
        // The row's keys are the provider's column names. filePath names an empty file that
        // TemporaryFolder creates and deletes after the test.
        Context context = RuntimeEnvironment.getApplication();
        ContentValues theme = new ContentValues();
        theme.put("theme_id", "31");
        theme.put("name_en", "Desert Dunes");
        theme.put("package_name", "com.theme.dunes");
        theme.put("filePath", folder.newFile("dunes.tstp").getPath());
        theme.put("version", 2);
        theme.put("add_time", 1L);
        // The row is inserted before the activity is set up, so it already exists when the screen
        // first starts.
        context.getContentResolver().insert(LocalThemeContract.getContentUri(context), theme);

        LocalThemeActivity activity = Robolectric.buildActivity(LocalThemeActivity.class).setup().get();

        assertTrue(waitForText(activity.getWindow().getDecorView(), "Desert Dunes"));
    }

    /** Runs the main looper while the store's worker threads load, until the text is shown. */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        // Gives up after 750 rounds, which is at least 15 s of sleeping, and returns false so the
        // caller's assertTrue fails. The 20 ms sleep at the end of each round gives the worker
        // threads time to post their results.
        for (int i = 0; i < 750; i++) {
            // idle runs every task already queued on the main looper, including results that
            // worker threads have posted back.
            shadowOf(Looper.getMainLooper()).idle();
            // An exact 1080x1920 measure and layout makes list views bind and create their
            // children. Without it a list would have no child TextViews to search.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (findText(root, text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static boolean findText(View view, String text) {
        // contentEquals compares the whole CharSequence, so styled text also matches. A view whose
        // text only contains the wanted text is not a match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // The search is depth-first and returns true at the first match.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
