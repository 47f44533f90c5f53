// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

/** The pending result of a job submitted to a ThreadPool. */
public interface Future<T> {
    void cancel();

    boolean isCancelled();

    boolean isDone();

    /** Waits for the job and returns its result (null when it was cancelled or failed). */
    T get();

    void waitDone();
}
