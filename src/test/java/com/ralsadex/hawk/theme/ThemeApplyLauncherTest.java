/*
 * Installs three theme APKs through the shadow package manager. Each has an activity filtered for
 * ThemePackageFinder.themeApkAction and a FlagProvider under the authority <package>.flag that
 * holds a flag value. The test then calls ThemeApplyLauncher.showApplyDialog and expects
 * SHOW_APPLY_DIALOG to be sent to the package with the largest flag. FlagProvider copies its value
 * from a static field when it is created, so each install sets that field just before building its
 * provider.
 */
package com.ralsadex.hawk.theme;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplyLauncherTest {

    /** Answers a theme APK's "<package>.flag/item" query with one row whose column 2 is its value. */
    public static class FlagProvider extends ContentProvider {
        /**
         * Static hand-off: the field is set before each provider is built and copied in onCreate,
         * so later installs leave earlier providers' values alone.
         */
        static String lastValue;
        private String value;

        @Override
        public boolean onCreate() {
            // The value is copied here because lastValue changes with the next install.
            value = lastValue;
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "name", "value"});
            // The cursor has one row, with the value at column index 2 after _id and name. The
            // value is a string, so comparing as text would rank "9" above "12".
            cursor.addRow(new Object[]{1, "flag", value});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void installThemeApk(String packageName, String flagValue) {
        ComponentName activity = new ComponentName(packageName, packageName + ".ApplyActivity");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The IfNotPresent variant keeps a repeated install of the same package from adding a
        // duplicate activity.
        packageManager.addActivityIfNotPresent(activity);
        // This filter makes the activity answer ThemePackageFinder.themeApkAction.
        packageManager.addIntentFilterForActivity(activity, new IntentFilter(ThemePackageFinder.themeApkAction));
        FlagProvider.lastValue = flagValue;
        // create(authority) registers the provider under <package>.flag.
        Robolectric.buildContentProvider(FlagProvider.class).create(packageName + ".flag");
    }

    /** Of the installed theme APKs, the one whose flag is largest is asked to show its apply dialog. */
    @Test
    public void startsTheApplyActionOfTheThemeWithTheLargestFlag() {
        // Flags 5, 12 and 9 are installed out of order, so neither the first nor the last install
        // wins by position. Numerically 12 is largest, whereas as text "9" would win.
        installThemeApk("com.example.theme.old", "5");
        installThemeApk("com.example.theme.newest", "12");
        installThemeApk("com.example.theme.mid", "9");
        Activity launcher = Robolectric.setupActivity(Activity.class);

        ThemeApplyLauncher.showApplyDialog(launcher);

        // The started intent is read back from the launcher activity that showApplyDialog was
        // given.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.ralsadex.hawk.theme.action.SHOW_APPLY_DIALOG", started.getAction());
        assertEquals("com.example.theme.newest", started.getPackage());
    }
}
