/*
 * Serves a canned remote-config fetch answer from a LocalServer rooted in a temporary folder and
 * points the com.net.core.SERVER_BASE property at it. It then fetches with FirebaseRemoteConfig
 * and waits until cur_version_code is nonzero or 200 polls of 20 ms have passed. After that, an
 * UpgradeManager is handed the fetch task, and the latest dialog must be an UpdateDialog. The
 * finally block clears the property and stops the server even when an assertion fails.
 */
package com.evlarix.upgrade;

import android.app.Activity;

import com.elvaza.localserver.LocalServer;
import com.evlarix.upgrade.ui.UpdateDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUpgradeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A newer version in the fetched remote config shows the update prompt. */
    @Test
    public void newerRemoteVersionShowsThePrompt() throws Exception {
        // The answer is written under remoteconfig/fetch inside the server's root so the server
        // can answer that path with it.
        File answer = new File(folder.getRoot(), "remoteconfig/fetch");
        answer.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(answer)) {
            // Entry values are JSON strings; the version code 99 is the one taken as newer.
            out.write("{\"entries\":{\"cur_version_code\":\"99\",\"cur_check_fru\":\"1\"}}".getBytes(StandardCharsets.UTF_8));
        }
        // Port 0 lets the server take a free port, and baseUrl reports the address that results.
        LocalServer server = LocalServer.start(folder.getRoot(), 0);
        try {
            System.setProperty("com.net.core.SERVER_BASE", server.baseUrl());
            Task<Void> fetch = FirebaseRemoteConfig.getInstance().fetch();
            // The loop polls at most 200 times, 20 ms apart (about four seconds); getLong returns
            // 0 until the fetched value has been activated.
            for (int i = 0; i < 200 && FirebaseRemoteConfig.getInstance().getLong("cur_version_code") == 0; i++) {
                Thread.sleep(20);
            }
            Activity activity = Robolectric.setupActivity(Activity.class);
            new UpgradeManager(activity.getApplicationContext(), activity).onTaskComplete(fetch);
            assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        } finally {
            System.clearProperty("com.net.core.SERVER_BASE");
            server.stop();
        }
    }
}
