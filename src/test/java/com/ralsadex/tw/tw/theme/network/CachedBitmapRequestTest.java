/*
 * Runs two requests for the same thumbnail URI, one after the other, on a ThreadPool. Both must
 * yield a bitmap, fetchBitmap must be counted only once, and a theme file named by the hashed URI
 * must exist afterwards.
 */
package com.ralsadex.tw.tw.theme.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.gallery3d.util.ThreadPool;
import com.ralsadex.tw.tw.TWCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** A theme thumbnail is fetched once on a pool thread, then read from the disk cache. */
@RunWith(RobolectricTestRunner.class)
public class CachedBitmapRequestTest {

    private static final String URI = "http://cdn.example/tlauncher//theme/upload/thumb-1.png";

    private static class ThumbnailRequest extends CachedBitmapRequest {
        private final AtomicInteger fetches;

        ThumbnailRequest(Context context, AtomicInteger fetches) {
            super(context, URI, 1);
            this.fetches = fetches;
        }

        @Override
        public Bitmap fetchBitmap(ThreadPool.c jc, String uri, int version) {
            fetches.incrementAndGet();
            return Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        }
    }

    @Test
    public void theSecondLoadIsServedFromTheDiskCache() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger fetches = new AtomicInteger();
        ThreadPool pool = new ThreadPool();

        // get() blocks until the job has ended, so the second request starts only after the first
        // one has finished and stored its result.
        Bitmap first = pool.submit(new ThumbnailRequest(context, fetches)).get();
        Bitmap second = pool.submit(new ThumbnailRequest(context, fetches)).get();

        assertNotNull(first);
        assertNotNull(second);
        assertEquals(1, fetches.get());
        assertTrue(TWCacheHelper.getThemeFile(context, TWCacheHelper.hashKey(URI)).isFile());
    }
}
