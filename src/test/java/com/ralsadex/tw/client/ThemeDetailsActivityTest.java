package com.ralsadex.tw.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveStore() throws Exception {
        File root = folder.newFolder("storage");
        System.setProperty("elvaza.storage.dir", root.getPath());
        // theme/detail of theme 11, under the location its request is kept at
        write(new File(root, "theme-store-api/api/themeStore/theme/detail11"),
                "{\"status\":0,\"data\":{\"theme\":{\"id\":\"11\",\"name\":\"Harbour Lights\","
                        + "\"versionCode\":4,\"versionName\":\"1.4\",\"packageName\":\"com.theme.harbour\","
                        + "\"size\":2097152,\"author\":\"Mira Holt\",\"description\":\"Lamps along a quay\","
                        + "\"packageUrl\":\"http://cdn.example/tlauncher//theme/upload/harbour.tstp\","
                        + "\"packageMd5\":\"0f0f\",\"urls\":[\"http://cdn.example/tlauncher//theme/upload/p1.jpg\"]}}}");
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
    public void detailsShowTheStoresThemeDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailsActivity.class)
                .putExtra("theme_id", "11")
                .putExtra("theme_package_name", "com.theme.harbour")
                .putExtra("is_online_jump", true);
        ThemeDetailsActivity activity = Robolectric.buildActivity(ThemeDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertTrue(waitForText(root, "Harbour Lights"));
        assertTrue(waitForText(root, "Mira Holt"));
    }

    /** Runs the main looper while the store's worker threads load, until the text is shown. */
    private static boolean waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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
