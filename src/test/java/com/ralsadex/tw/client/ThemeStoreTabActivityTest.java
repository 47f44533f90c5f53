package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.graphics.engine.GLActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchBar;
import com.ralsadex.launcherpro.resources.ThemeStoreHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTabActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        System.setProperty("elvaza.storage.dir", root.getPath());
        // the store's theme list, under the location its request is kept at
        write(new File(root, "theme-store-api/api/themeStore/latest/themeListstart0count147"),
                "{\"status\":0,\"data\":{"
                        + "\"home\":{\"count\":2,\"items\":["
                        + "{\"id\":\"11\",\"versionCode\":1,\"name\":\"Harbour Lights\",\"packageName\":\"com.theme.harbour\"},"
                        + "{\"id\":\"12\",\"versionCode\":1,\"name\":\"Pine Forest\",\"packageName\":\"com.theme.pine\"}]},"
                        + "\"latest\":{\"count\":1,\"items\":["
                        + "{\"id\":\"21\",\"versionCode\":3,\"name\":\"Night Sky\",\"packageName\":\"com.theme.night\"}]}}}");
    }

    @After
    public void clearSetting() {
        System.clearProperty("elvaza.storage.dir");
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void storeHomeListsTheOnlineThemesFromTheStore() throws Exception {
        ThemeStoreTabActivity activity = Robolectric.buildActivity(ThemeStoreTabActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(waitForText(root, "Night Sky"));
        assertTrue(waitForText(root, "Pine Forest"));

        // a tapped theme opens its details
        ((View) findView(root, "Pine Forest").getParent()).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("theme_id"));
        assertEquals("com.theme.pine", details.getStringExtra("theme_package_name"));
    }

    @Test
    public void mineTabOpensLocalThemesWallpapersDownloadsAndFeedback() throws Exception {
        ThemeStoreTabActivity activity = openStoreFromLauncher();
        View root = activity.getWindow().getDecorView();
        ((SmartTabLayout) root.findViewById(R.id.stl_tab)).getTabAt(2).performClick();
        ViewGroup wallpapers = root.findViewById(R.id.rv_local_wallpaper);
        for (int i = 0; i < 250 && wallpapers.getChildCount() == 0; i++) {
            layout(root);
            Thread.sleep(20);
        }
        assertTrue("the default wallpaper's row", wallpapers.getChildCount() > 0);

        int[] rows = {R.id.rl_local_theme_title, R.id.rl_local_wallpaper_title, R.id.rl_download_manage, R.id.tw_rl_feedback};
        Class<?>[] screens = {LocalThemeActivity.class, LocalWallpaperActivity.class,
                DownloadManagerActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Opens the store as the launcher does: the drawer search bar's theme-store button. */
    static ThemeStoreTabActivity openStoreFromLauncher() {
        GLActivity launcher = Robolectric.buildActivity(GLActivity.class).setup().get();
        ThemeStoreHelper.initialize(null);
        new FastSearchBar(launcher).findViewById(R.id.theme_store).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ThemeStoreTabActivity.class, intent).setup().get();
    }

    /** Runs the main looper while the store's worker threads load, until the text is shown. */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            layout(root);
            if (findText(root, text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View findView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findView(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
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
