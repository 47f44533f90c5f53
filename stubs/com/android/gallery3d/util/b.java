// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

/** Future under the obfuscated names: a() cancels, d() gets. */
public interface b<T> extends Future<T> {
    default void a() {
        cancel();
    }

    default T d() {
        return get();
    }
}
