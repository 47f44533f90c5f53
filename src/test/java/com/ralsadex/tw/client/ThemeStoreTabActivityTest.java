/*
 * Tests the store's home tab. serveStore writes the theme list JSON into a temporary storage
 * folder named by a system property. The test adds a banner list and two PNG pictures, opens the
 * store through the launcher's drawer search bar, and waits for theme names to show. It then taps
 * a theme and a banner picture and checks that each starts ThemeDetailsActivity with the right
 * extras. The package-visible static helpers openStoreFromLauncher, layout, findAll and write are
 * also used by other tests in this package.
 */
package com.ralsadex.tw.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.graphics.engine.GLActivity;
import com.ralsadex.tw.tw.banner.BannerImageView;
import com.ralsadex.launcherpro.appdrawer.fastsearch.FastSearchBar;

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
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTabActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        // Every response the store reads in this test comes from under this folder. The list below
        // has two "home" items and one "latest" item.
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
        // Only the property needs clearing; TemporaryFolder deletes the files.
        System.clearProperty("elvaza.storage.dir");
    }

    /**
     * Package-visible so other tests here can share it. It creates missing parent folders and
     * replaces any existing file.
     */
    static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void storeHomeListsTheOnlineThemesAndTheTopBanner() throws Exception {
        // Reads back the folder set in serveStore, so the banner data lands beside the theme list.
        File storage = new File(System.getProperty("elvaza.storage.dir"));
        write(new File(storage, "theme-store-api/api/themeStore/banner/List"), "{\"status\":0,\"data\":{\"oldbanner\":{\"items\":["
                + "{\"id\":\"12\",\"packageName\":\"com.theme.pine\",\"bannerUrl\":\"http://cdn.example/tlauncher//theme/upload/b1.png\"},"
                + "{\"id\":\"21\",\"packageName\":\"com.theme.night\",\"bannerUrl\":\"http://cdn.example/tlauncher//theme/upload/b2.png\"}]}}}");
        // The file names match the endings of the two bannerUrl values. Each picture is a 120x50
        // bitmap saved as a PNG.
        for (String name : new String[] {"b1.png", "b2.png"}) {
            File picture = new File(storage, "theme-store-api/api/upload/pic/" + name);
            picture.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(120, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ThemeStoreTabActivity activity = openStoreFromLauncher();
        View root = activity.getWindow().getDecorView();

        // "Night Sky" comes from the latest section and "Pine Forest" from the home section, so
        // the two waits check that both sections are shown.
        assertTrue(waitForText(root, "Night Sky"));
        assertTrue(waitForText(root, "Pine Forest"));

        // a tapped theme opens its details
        ((View) findView(root, "Pine Forest").getParent()).performClick();
        // The intent must name theme id "12" and package com.theme.pine, as given for Pine Forest
        // in the served list.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("theme_id"));
        assertEquals("com.theme.pine", details.getStringExtra("theme_package_name"));

        // the top banner shows its two pictures, and a tap opens the banner's theme
        List<BannerImageView> pictures = new ArrayList<>();
        // Stops once at least two pictures have a drawable and a non-zero size, or after 750
        // rounds. The assert afterwards requires exactly 2.
        for (int i = 0; i < 750 && shown(pictures) < 2; i++) {
            layout(root);
            // findAll appends to the list it is given, so the list is cleared each round. Without
            // that, pictures from earlier rounds would be counted again.
            pictures.clear();
            findAll(root, BannerImageView.class, pictures);
            Thread.sleep(20);
        }
        assertEquals("two pictures, laid out", 2, shown(pictures));

        // The test expects the first picture found in tree order to belong to the banner for
        // com.theme.pine.
        pictures.get(0).performClick();
        details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("com.theme.pine", details.getStringExtra("theme_package_name"));
    }

    /**
     * A picture counts only if it has a drawable and has been laid out with a width and height
     * above 0. A picture that has loaded but is not yet laid out does not count.
     */
    private static int shown(List<BannerImageView> pictures) {
        int shown = 0;
        for (BannerImageView picture : pictures) {
            shown += picture.getDrawable() != null && picture.getWidth() > 0 && picture.getHeight() > 0 ? 1 : 0;
        }
        return shown;
    }

    /**
     * A depth-first walk that adds a view before its children. It returns the same list it was
     * given, so callers can write findAll(...).get(0).
     */
    static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /** Opens the store as the launcher does: the drawer search bar's theme-store button. */
    static ThemeStoreTabActivity openStoreFromLauncher() {
        // The launcher activity is fully set up first. A new FastSearchBar built on it supplies
        // the theme_store button, and the intent that button's click starts is used to open the
        // store. That way the store gets exactly the intent the launcher sends.
        GLActivity launcher = Robolectric.buildActivity(GLActivity.class).setup().get();
        new FastSearchBar(launcher).findViewById(R.id.theme_store).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(ThemeStoreTabActivity.class, intent).setup().get();
    }

    /** Runs the main looper while the store's worker threads load, until the text is shown. */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        // Each round runs layout and then searches; it gives up after 750 rounds of 20 ms sleep
        // and returns false.
        for (int i = 0; i < 750; i++) {
            layout(root);
            if (findText(root, text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Runs the tasks queued on the main looper, then measures and lays out at an exact 1080x1920
     * so that lists create their children.
     */
    static void layout(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the matching TextView itself, depth-first, or null if none matches. The test clicks
     * this view's parent, the row.
     */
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

    /**
     * Same depth-first search as findView, but it only reports whether a match exists.
     */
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
