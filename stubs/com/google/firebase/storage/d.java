// Stand-in for Firebase Storage (FirebaseStorage, under the obfuscated name its callers use), which
// no registry serves. It keeps the objects as files under a local folder: the system property
// "elvaza.storage.dir" names it, else <java.io.tmpdir>/elvaza-storage.
package com.google.firebase.storage;

import java.io.File;

public class d {

    public static final String DIR_PROPERTY = "elvaza.storage.dir";

    private static d instance;

    private final File root;

    private d(File root) {
        this.root = root;
    }

    /** getInstance: the storage over the folder that the setting names at the first call. */
    public static synchronized d a() {
        if (instance == null) {
            String dir = System.getProperty(DIR_PROPERTY);
            instance = new d(dir != null && !dir.isEmpty() ? new File(dir)
                    : new File(System.getProperty("java.io.tmpdir"), "elvaza-storage"));
        }
        return instance;
    }

    /** getReference: the root of the storage. */
    public i e() {
        return new i(root, "");
    }
}
