// Stand-in for Firebase Storage (FirebaseStorage, under the obfuscated name its callers use), which
// no registry serves. It keeps the objects as files under a local folder: the system property
// "elvaza.storage.dir" names it (read at each access), else <java.io.tmpdir>/elvaza-storage.
package com.google.firebase.storage;

import java.io.File;

public class d {

    public static final String DIR_PROPERTY = "elvaza.storage.dir";

    private static final d INSTANCE = new d();

    /** getInstance */
    public static d a() {
        return INSTANCE;
    }

    /** getReference: the root of the storage. */
    public i e() {
        return new i("");
    }

    /** The folder that the setting names now. */
    static File root() {
        String dir = System.getProperty(DIR_PROPERTY);
        return dir != null && !dir.isEmpty() ? new File(dir)
                : new File(System.getProperty("java.io.tmpdir"), "elvaza-storage");
    }
}
