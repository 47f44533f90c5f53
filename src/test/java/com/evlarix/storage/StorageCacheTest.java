/*
 * Tests StorageCache against a temporary folder named by the elvaza.storage.dir system property. A
 * missing path must read as null, and an uploaded string must become readable by URL, as a string
 * and as a stream. Each read runs on its own thread while the test thread idles the main looper.
 * The upload's URL is polled because it may not be ready at once.
 */
package com.evlarix.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class StorageCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadedStringIsReadBackByPathAndUrl() throws Exception {
        // The property is set before getInstance is called in this test.
        System.setProperty("elvaza.storage.dir", folder.getRoot().getAbsolutePath());
        final StorageCache cache = StorageCache.getInstance();
        assertNull(read(() -> cache.getString("themes/missing.json")));

        cache.uploadString("{\"name\":\"blue\"}", "themes/blue.json");
        String url = null;
        // The loop tries up to 50 times, 100 ms apart (about five seconds), until the upload
        // yields a URL.
        for (int i = 0; i < 50 && url == null; i++) {
            url = read(() -> cache.getUrl("themes/blue.json"));
            if (url == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull(url);
        assertTrue(url, url.endsWith("themes/blue.json"));

        assertEquals("{\"name\":\"blue\"}", read(() -> cache.getString("themes/blue.json")));
        InputStream in = read(() -> cache.getStream("themes/blue.json"));
        // The stream's first byte must be the JSON's opening brace.
        assertEquals('{', in.read());
    }

    /** Reads on a worker, as the store does, while the main looper runs the storage's listeners. */
    private static <T> T read(Callable<T> read) throws Exception {
        FutureTask<T> task = new FutureTask<>(read);
        new Thread(task).start();
        // The main looper keeps being idled while the worker runs, so a read that waits on a
        // main-looper listener can finish; a bare task.get() would block that looper and hang.
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // get() rethrows any failure from the worker wrapped in ExecutionException.
        return task.get();
    }
}
