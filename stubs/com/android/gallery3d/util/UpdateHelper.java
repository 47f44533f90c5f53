// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

/** Takes new values field by field and tells whether any of them differed from the old one. */
public class UpdateHelper {

    private boolean updated;

    public int update(int original, int update) {
        if (original != update) {
            updated = true;
        }
        return update;
    }

    public long update(long original, long update) {
        if (original != update) {
            updated = true;
        }
        return update;
    }

    public <T> T update(T original, T update) {
        if (original == null ? update != null : !original.equals(update)) {
            updated = true;
        }
        return update;
    }

    public boolean isUpdated() {
        return updated;
    }
}
