// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

/** FutureListener under the obfuscated name: a(future) is onFutureDone. */
public interface c<T> extends FutureListener<T> {
    void a(b<T> future);

    @Override
    default void onFutureDone(Future<T> future) {
        a((b<T>) future);
    }
}
