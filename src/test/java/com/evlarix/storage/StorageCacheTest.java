package com.evlarix.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StorageCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearSetting() {
        System.clearProperty("elvaza.storage.dir");
    }

    private File useStorage() throws Exception {
        File root = folder.newFolder("storage");
        System.setProperty("elvaza.storage.dir", root.getPath());
        return root;
    }

    @Test
    public void getStringReturnsTheStoredObjectAtTheLocation() throws Exception {
        File root = useStorage();
        // the theme store's key: request path plus paging text
        String location = "theme-store-api/api/themeStore/latest/themeListstart0count20";
        File file = new File(root, location);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("{\"status\":0,\"data\":{\"count\":0}}".getBytes(StandardCharsets.UTF_8));
        }

        assertEquals("{\"status\":0,\"data\":{\"count\":0}}", StorageCache.getInstance().getString(location));
    }

    @Test
    public void getStringOfAMissingObjectIsNull() throws Exception {
        useStorage();

        assertNull(StorageCache.getInstance().getString("theme-store-api/api/themeStore/theme/detail"));
    }
}
