/*
 * Serves two recommended apps, and a config that turns folder recommendation on, from
 * FolderFixture's local server. It starts the launcher past its guide, waits for both answers to
 * load, then opens the desktop folder. It checks the recommendation strip and where a tap on it
 * leads. Each served answer is a file under the server's folder, written by write; the ad list is
 * encrypted and Base64 encoded, and the config is plain JSON.
 */
package com.ralsadex.launcherpro.folder;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvaza.launcher.R;
import com.elvaza.launcher.StartScreen;
import com.graphics.engine.view.GLView;
import com.net.core.service.config.ConfigManager;
import com.net.core.unit.Base64Util;
import com.net.core.unit.CryptoUtil;
import com.ralsadex.launcherpro.LauncherActivity;
import com.ralsadex.launcherpro.common.control.ReceiverRegistry;
import com.ralsadex.launcherpro.recommend.RecommendUtil;
import com.ralsadex.launcherpro.workspace.view.ScreenFolderView;
import com.ralsadex.mibc.recomendads.view.RecommendLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderRecommendTest extends FolderFixture {
    /**
     * With the folder recommendation on in the server's config, the start (past the guide) loads
     * the recommended apps; an open folder shows those not installed, and a tap opens the store.
     */
    @Test
    public void anOpenFolderShowsTheRecommendedAppsNotInstalled() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CryptoUtil.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // Maps is installed by FolderFixture's setup and Clock's package com.clock is not, so only
        // Clock should be shown.
        String list = "{\"list\":[" + ad(7, "Clock", "com.clock") + "," + ad(8, "Maps", "com.example.maps") + "]}";
        write("launcher-api/advertising/list", "{\"status\":\"0\",\"data\":\""
                + Base64Util.encode(cipher.doFinal(list.getBytes(StandardCharsets.UTF_8))) + "\"}");
        write("launcher-api/api/kvp", "{\"status\":0,\"data\":{\"pro_folder_recommend\":\"true\"}}");
        LauncherActivity activity = StartScreen.show(LauncherActivity.class);
        activity.getDragLayer().findViewById(R.id.guide_start).performClick();
        ConfigManager config = ConfigManager.getInstance(activity);
        // Polls for at most 300 rounds until the recommend list is loaded and the config value is
        // true. Each round advances the main looper's clock 100 ms and also sleeps 20 ms of real
        // time, which the looper's fake clock does not give to other threads; real sleep is thus
        // bounded at about 6 s.
        for (int i = 0; i < 300 && (RecommendUtil.getRecommendInfoList() == null
                || !"true".equals(config.getValue("pro_folder_recommend"))); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        FolderTest.idle();
        FolderTest.find((GLView) ReceiverRegistry.getInstance().getReceiver(1), ScreenFolderView.class).performClick();
        FolderTest.idle();

        RecommendLayout strip = find(activity.getContentView());
        assertEquals(1, strip.getChildCount());
        View clock = strip.getChildAt(0);
        assertEquals("Clock", ((TextView) clock.findViewById(com.ralsadex.mibc.recomendads.R.id.item_text)).getText().toString());
        // Drains the activities started so far, so the next one read after the tap is the one the
        // tap opened.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // activities the start opened
        }
        clock.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.clock", store.getDataString());
    }

    /**
     * Depth-first search of the Android view tree for the first RecommendLayout; it returns null
     * if there is none.
     */
    private static RecommendLayout find(View view) {
        if (view instanceof RecommendLayout) {
            return (RecommendLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecommendLayout found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds one ad entry whose url is a market link to the package and whose icon is empty.
     */
    private static String ad(int id, String name, String pkg) {
        return "{\"icon\":\"\",\"id\":" + id + ",\"name\":\"" + name + "\",\"url\":\"market://details?id=" + pkg
                + "\",\"type\":\"1\",\"timestamp\":5,\"packageName\":\"" + pkg + "\"}";
    }

    /**
     * Writes the body as UTF-8 to the file at path under the temporary folder, creating parent
     * folders first. The try block closes the stream also when a write fails.
     */
    private void write(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
    }
}
