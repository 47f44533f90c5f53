// Stand-in for Firebase Storage (StorageReference, under the obfuscated name its callers use), which
// no registry serves. A reference is a path under the local folder of d.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

public class i {

    private final String path;

    i(String path) {
        this.path = path;
    }

    /** child: the reference at path below this one; slashes at the ends and doubled are dropped. */
    public i a(String child) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : child.split("/")) {
            if (!part.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('/');
                }
                sb.append(part);
            }
        }
        return new i(sb.toString());
    }

    private File file() {
        return new File(d.root(), path);
    }

    /** getBytes: the object's bytes; fails when it is missing or larger than maxBytes. */
    public Task<byte[]> a(final long maxBytes) {
        return Task.call(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                File f = file();
                if (!f.isFile()) {
                    throw new FileNotFoundException("Object does not exist at location: " + path);
                }
                if (f.length() > maxBytes) {
                    throw new IOException("Object " + path + " is larger than " + maxBytes + " bytes");
                }
                try (InputStream in = new FileInputStream(f)) {
                    return readAll(in);
                }
            }
        });
    }

    /** putBytes: stores the bytes as this object. */
    public l a(final byte[] bytes) {
        return new l(Task.call(new Callable<l.a>() {
            @Override
            public l.a call() throws Exception {
                write(new java.io.ByteArrayInputStream(bytes));
                return new l.a(downloadUri());
            }
        }));
    }

    /** putFile: stores the content of a file Uri as this object. */
    public l a(final Uri uri) {
        return new l(Task.call(new Callable<l.a>() {
            @Override
            public l.a call() throws Exception {
                if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
                    throw new IOException("Only file uris can be uploaded: " + uri);
                }
                try (InputStream in = new FileInputStream(uri.getPath())) {
                    write(in);
                }
                return new l.a(downloadUri());
            }
        }));
    }

    /** getDownloadUrl: fails when the object is missing. */
    public Task<Uri> l() {
        return Task.call(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                if (!file().isFile()) {
                    throw new FileNotFoundException("Object does not exist at location: " + path);
                }
                return downloadUri();
            }
        });
    }

    /**
     * The object as the local server serves it when the server base setting (the system property
     * "com.net.core.SERVER_BASE") is on, the server serving this folder; else as a file Uri.
     */
    private Uri downloadUri() {
        String base = System.getProperty("com.net.core.SERVER_BASE");
        if (base != null && !base.trim().isEmpty()) {
            return Uri.parse(base.trim().replaceAll("/+$", "") + "/" + Uri.encode(path, "/"));
        }
        return Uri.fromFile(file());
    }

    private void write(InputStream in) throws IOException {
        File f = file();
        File dir = f.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File tmp = new File(f.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        if (!tmp.renameTo(f)) {
            tmp.delete();
            throw new IOException("Cannot write " + f);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
