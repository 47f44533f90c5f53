// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

/** Told once when a job ends, on the thread that ran it. */
public interface FutureListener<T> {
    void onFutureDone(Future<T> future);
}
