/*
 * Opens the theme store the way the launcher does, then switches to the tab at index 2 (the third
 * tab). It waits until the local wallpaper list has at least one row, then taps four rows in turn
 * and checks that each starts its own screen. The store is opened and laid out through the static
 * openStoreFromLauncher and layout helpers of ThemeStoreTabActivityTest.
 */
package com.ralsadex.tw.client;

import static com.ralsadex.tw.client.ThemeStoreTabActivityTest.layout;
import static com.ralsadex.tw.client.ThemeStoreTabActivityTest.openStoreFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's Mine tab (a JVM of its own, as the store's caches are static). */
@RunWith(RobolectricTestRunner.class)
public class LocalPagerTest {

    @Test
    public void mineTabOpensLocalThemesWallpapersDownloadsAndFeedback() throws Exception {
        ThemeStoreTabActivity activity = openStoreFromLauncher();
        // The decor view is the root that every later findViewById and layout call works from. The
        // tab click right after it uses getTabAt(2), the third tab.
        View root = activity.getWindow().getDecorView();
        ((SmartTabLayout) root.findViewById(R.id.stl_tab)).getTabAt(2).performClick();
        ViewGroup wallpapers = root.findViewById(R.id.rv_local_wallpaper);
        // Tries at most 250 rounds, sleeping 20 ms each, so it gives up after about 5 s of
        // sleeping. The loop stops as soon as one child exists. Each layout call runs the main
        // looper and measures the window at 1080x1920, so the list can create its rows.
        for (int i = 0; i < 250 && wallpapers.getChildCount() == 0; i++) {
            layout(root);
            Thread.sleep(20);
        }
        assertTrue("the default wallpaper's row", wallpapers.getChildCount() > 0);

        // rows and screens are parallel arrays: a click on rows[i] must start screens[i]. A new
        // row needs its screen added at the same index.
        int[] rows = {R.id.rl_local_theme_title, R.id.rl_local_wallpaper_title, R.id.rl_download_manage, R.id.tw_rl_feedback};
        Class<?>[] screens = {LocalThemeActivity.class, LocalWallpaperActivity.class,
                DownloadManagerActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // start caused by its own click. If a click starts nothing, it returns null and
            // getComponent throws.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
