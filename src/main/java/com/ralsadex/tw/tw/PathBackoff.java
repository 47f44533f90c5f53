/*
 * Tracks connect, read and write timeouts that grow after repeated failures, plus sets of paths
 * whose thumbnail or preview failed. Each timeout has its own failure counter. Every fifth failure
 * multiplies the current timeout by failures/5, clamped to 10000..30000, and the canRetry methods
 * always answer false. Invalidating a thumbnail also backs off the connect timeout, and
 * invalidating a preview backs off the read timeout. Marks are consumed by the isInvalidated
 * checks and cleared by reset.
 */
package com.ralsadex.tw.tw;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.ralsadex.hawk.common.Utils;

/**
 * Encapsulate the backoff strategy for establishing a connection and read.
 */
public class PathBackoff {
    private static final int MIN_TIMEOUT = 10000;
    private static final int MAX_TIMEOUT = 30000;
    private static final int BACKOFF_STEP = 5;

    private long connectTimeout = MIN_TIMEOUT;
    private int connectFailures = 0;

    private long readTimeout = MIN_TIMEOUT;
    private int readFailures = 0;

    private long writeTimeout = MIN_TIMEOUT;
    private int writeFailures = 0;

    /**
     * Synchronized sets let marks be added and consumed from different threads. Lookups rely on
     * TWPath equals and hashCode to find the same path later.
     */
    private final Set<TWPath> invalidThumbnails = Collections.synchronizedSet(new HashSet<TWPath>());
    private final Set<TWPath> invalidPreviews = Collections.synchronizedSet(new HashSet<TWPath>());


    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public void onConnectFailure(TWPath path) {
        increaseConnectTimeout();
    }

    /**
     * The multiplier applies to the current timeout, so growth compounds. Failures 1 to 9 keep
     * 10000, since times is 0 or 1. The 10th gives 10000*2=20000. The 11th gives 20000*2=40000,
     * clamped to 30000, after which the early return stops counting.
     */
    private void increaseConnectTimeout() {
        long oldTimeout = connectTimeout;
        if (oldTimeout == MAX_TIMEOUT) {
            return;
        }
        // The counter only advances while the timeout is below MAX_TIMEOUT.
        int failures = (++connectFailures);
        int times = failures / BACKOFF_STEP;
        long newTimeout = oldTimeout;
        if (times > 0) {
            newTimeout = Utils.clamp(oldTimeout * times, MIN_TIMEOUT, MAX_TIMEOUT);
        }
        connectTimeout = newTimeout;

    }

    /**
     * Always false, as are canRetryRead and canRetryWrite, so no retry is ever granted here.
     */
    public boolean canRetryConnect(TWPath path) {
        return false;
    }

    public void onReadFailure(TWPath path) {
        increaseReadTimeout();
    }

    /**
     * Same rule as the connect backoff, applied to the read timeout.
     */
    private void increaseReadTimeout() {
        long oldTimeout = readTimeout;
        if (oldTimeout == MAX_TIMEOUT) {
            return;
        }
        int failures = (++readFailures);
        int times = failures / BACKOFF_STEP;
        long newTimeout = oldTimeout;
        if (times > 0) {
            newTimeout = Utils.clamp(oldTimeout * times, MIN_TIMEOUT, MAX_TIMEOUT);
        }
        readTimeout = newTimeout;

    }

    public boolean canRetryRead(TWPath path) {
        return false;
    }

    public void onWriteFailure(TWPath path) {
        increaseWriteTimeout();
    }

    private void increaseWriteTimeout() {
        long oldTimeout = writeTimeout;
        if (oldTimeout == MAX_TIMEOUT) {
            return;
        }
        int failures = (++writeFailures);
        int times = failures / BACKOFF_STEP;
        long newTimeout = oldTimeout;
        if (times > 0) {
            newTimeout = Utils.clamp(oldTimeout * times, MIN_TIMEOUT, MAX_TIMEOUT);
        }
        writeTimeout = newTimeout;
    }

    public boolean canRetryWrite(TWPath path) {
        return false;
    }

    /**
     * Thumbnails are small, so their fetches wait on the connect timeout; previews wait on the
     * read timeout.
     */
    public long getThemeThumbTimeout() {
        return connectTimeout;
    }

    public long getWallpaperThumbTimeout() {
        return connectTimeout;
    }

    public long getWallpaperPreviewTimeout() {
        return readTimeout;
    }

    /**
     * Marks the thumbnail of the path as failed and backs off the connect timeout.
     */
    public void invalidateThumbnail(TWPath path) {
        invalidThumbnails.add(path);
        onConnectFailure(path);
    }

    /**
     * Marks the preview as failed and backs off the read timeout.
     */
    public void invalidatePreview(TWPath path) {
        invalidPreviews.add(path);
        onReadFailure(path);
    }

    /**
     * True once after the thumbnail of the path failed: the mark is taken away, so the next
     * request of the image is made only once.
     */
    public boolean isThumbnailInvalidated(TWPath path) {
        return invalidThumbnails.remove(path);
    }

    /**
     * Like isThumbnailInvalidated: it returns true once and removes the mark.
     */
    public boolean isPreviewInvalidated(TWPath path) {
        return invalidPreviews.remove(path);
    }

    /**
     * Clears only the marks; timeouts and failure counters keep their backed-off values.
     */
    public void reset() {
        invalidThumbnails.clear();
        invalidPreviews.clear();
    }
}
