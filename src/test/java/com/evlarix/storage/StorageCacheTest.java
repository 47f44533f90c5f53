package com.evlarix.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class StorageCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadedStringIsReadBackByPathAndUrl() throws Exception {
        System.setProperty("elvaza.storage.dir", folder.getRoot().getAbsolutePath());
        StorageCache cache = StorageCache.getInstance();
        assertNull(cache.getString("themes/missing.json"));

        cache.uploadString("{\"name\":\"blue\"}", "themes/blue.json");
        String url = null;
        for (int i = 0; i < 50 && url == null; i++) {
            url = cache.getUrl("themes/blue.json");
            if (url == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(url);
        assertTrue(url, url.endsWith("themes/blue.json"));

        assertEquals("{\"name\":\"blue\"}", cache.getString("themes/blue.json"));
        InputStream in = cache.getStream("themes/blue.json");
        assertEquals('{', in.read());
    }
}
