// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

/** UpdateHelper under the obfuscated names: a(old, new) is update, a() is isUpdated. */
public class f extends UpdateHelper {

    public int a(int original, int update) {
        return update(original, update);
    }

    public <T> T a(T original, T update) {
        return update(original, update);
    }

    public boolean a() {
        return isUpdated();
    }
}
