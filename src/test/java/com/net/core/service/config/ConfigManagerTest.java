package com.net.core.service.config;

import com.elvaza.localserver.LocalServer;
import com.elvaza.localserver.ServerSetting;
import com.net.core.config.ConfigReader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private LocalServer server;

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.BASE_PROPERTY);
        server.stop();
    }

    /** Defaults come from the asset; the config server's values then take their place. */
    @Test
    public void serverValuesOverrideTheDefaults() throws Exception {
        File kvp = new File(folder.getRoot(), "launcher-api/api/kvp");
        kvp.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(kvp);
        out.write("{\"status\":0,\"data\":{\"pro_is_show_lock_screen\":\"false\"}}".getBytes(StandardCharsets.UTF_8));
        out.close();
        server = LocalServer.start(folder.getRoot(), 0);
        System.setProperty(ServerSetting.BASE_PROPERTY, server.baseUrl());

        ConfigManager config = ConfigManager.getInstance(RuntimeEnvironment.getApplication());
        config.loadFromAsset("default_value.xml");
        String key = ConfigReader.buildKey("is_show_lock_screen", RuntimeEnvironment.getApplication());
        assertEquals("true", config.getValue(key));

        config.init();
        for (int i = 0; i < 200 && "true".equals(config.getValue(key)); i++) {
            Thread.sleep(25);
        }
        assertEquals("false", config.getValue(key));
        assertEquals("https://www.facebook.com/",
                config.getUrl(ConfigReader.read("feedback_facebook", RuntimeEnvironment.getApplication())));
    }
}
