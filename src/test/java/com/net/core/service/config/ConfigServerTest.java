/*
 * Serves a canned launcher-api/api/kvp answer from a LocalServer and points
 * com.net.core.SERVER_BASE at it. It then calls ConfigManager.init and waits up to ten seconds for
 * feedback_url to arrive. tearDown clears the property and stops the server, so neither outlasts
 * the test.
 */
package com.net.core.service.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.elvaza.localserver.LocalServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** The config fetch reaches the local server that the server base setting names. */
@RunWith(RobolectricTestRunner.class)
public class ConfigServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    @After
    public void tearDown() {
        System.clearProperty("com.net.core.SERVER_BASE");
        // server is still null if the test failed before starting it.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void initTakesTheValuesTheLocalServerAnswers() throws Exception {
        File root = folder.newFolder("server");
        File answer = new File(root, "launcher-api/api/kvp");
        answer.getParentFile().mkdirs();
        // The answer holds status 0 and one data key, feedback_url, whose value is checked below.
        try (OutputStream out = new FileOutputStream(answer)) {
            out.write("{\"status\":0,\"data\":{\"feedback_url\":\"https://example.org/f\"}}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        server = LocalServer.start(root, 0);
        System.setProperty("com.net.core.SERVER_BASE", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        ConfigManager config = ConfigManager.getInstance(context);

        config.init();

        // The deadline is 10000 ms from now; getValue stays null until the fetched answer has been
        // stored.
        long end = System.currentTimeMillis() + 10000;
        while (config.getValue("feedback_url") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("https://example.org/f", config.getValue("feedback_url"));
    }
}
