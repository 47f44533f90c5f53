// Stand-in for the Gallery3D utilities (com.android.gallery3d.util), which no registry serves;
// written from its callers in the theme store, under the names (obfuscated ones included) they use.
package com.android.gallery3d.util;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A disk cache of a bounded size (DiskLruCache). Each entry has a key and valueCount values, kept
 * as the files "key.0", "key.1", ... in the cache folder. Once the values together pass the size
 * limit, the entries read or written longest ago are deleted. The file "version" holds the app
 * version and value count that the folder was written for; when they differ, the folder is
 * emptied on opening.
 */
public final class a implements Closeable {

    private static final String VERSION_FILE = "version";
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    /** key to its size in bytes, in access order: the first entry is the least recently used. */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final Set<String> editing = new HashSet<>();
    private long size;
    private boolean closed;

    private a(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** open: the cache in {@code directory}, created when missing. */
    public static a a(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        a cache = new a(directory, valueCount, maxSize);
        String version = appVersion + " " + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!version.equals(readLine(versionFile))) {
            deleteContents(directory);
            try (Writer w = new FileWriter(versionFile)) {
                w.write(version + "\n");
            }
        }
        cache.load();
        cache.trimToSize();
        return cache;
    }

    /**
     * DiskLruCache rebuilds its entries and their use order from a journal file. This stub instead
     * rebuilds them from the value files found in the folder, ordered by last-modified time, which
     * get() refreshes on each read. It deletes leftover .tmp files and any key with fewer than
     * valueCount values.
     */
    private void load() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        final Map<String, Long> lastUse = new LinkedHashMap<>();
        Map<String, Long> sizes = new LinkedHashMap<>();
        Map<String, Integer> found = new LinkedHashMap<>();
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(TMP)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            if (dot <= 0 || VERSION_FILE.equals(name)) {
                continue;
            }
            String key = name.substring(0, dot);
            int index;
            try {
                index = Integer.parseInt(name.substring(dot + 1));
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= valueCount) {
                continue;
            }
            Integer n = found.get(key);
            found.put(key, n == null ? 1 : n + 1);
            Long s = sizes.get(key);
            sizes.put(key, (s == null ? 0 : s) + file.length());
            Long t = lastUse.get(key);
            lastUse.put(key, Math.max(t == null ? 0 : t, file.lastModified()));
        }
        List<String> keys = new ArrayList<>(found.keySet());
        keys.sort(new Comparator<String>() {
            @Override
            public int compare(String x, String y) {
                return Long.compare(lastUse.get(x), lastUse.get(y));
            }
        });
        for (String key : keys) {
            if (found.get(key) == valueCount) {
                entries.put(key, sizes.get(key));
                size += sizes.get(key);
            } else {
                deleteValues(key);
            }
        }
    }

    /** get: a snapshot of the entry's values, or null when there is none. */
    public synchronized c a(String key) throws IOException {
        checkOpen();
        validateKey(key);
        // While a key is being edited, this stub returns null for it, whereas DiskLruCache still
        // returns the last committed snapshot of an entry that has one.
        if (!entries.containsKey(key) || editing.contains(key)) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            long now = System.currentTimeMillis();
            for (int i = 0; i < valueCount; i++) {
                File f = valueFile(key, i);
                ins[i] = new FileInputStream(f);
                f.setLastModified(now);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            size -= entries.remove(key);
            deleteValues(key);
            return null;
        }
        return new c(ins);
    }

    /** edit: an editor for the entry, or null while another edit of it is open. */
    public synchronized a_2 b(String key) throws IOException {
        checkOpen();
        validateKey(key);
        if (editing.contains(key)) {
            return null;
        }
        editing.add(key);
        return new a_2(key);
    }

    /** flush: deletes entries until the cache fits its size limit. */
    public synchronized void e() throws IOException {
        checkOpen();
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        if (!closed) {
            trimToSize();
            closed = true;
        }
    }

    private synchronized void completeEdit(String key, boolean success) throws IOException {
        try {
            if (success) {
                for (int i = 0; i < valueCount; i++) {
                    if (!tmpFile(key, i).exists() && !valueFile(key, i).exists()) {
                        success = false;
                        throw new IllegalStateException("Edit of " + key + " didn't create value " + i);
                    }
                }
                long newSize = 0;
                for (int i = 0; i < valueCount; i++) {
                    File tmp = tmpFile(key, i);
                    File clean = valueFile(key, i);
                    if (tmp.exists()) {
                        clean.delete();
                        if (!tmp.renameTo(clean)) {
                            throw new IOException("Cannot write " + clean);
                        }
                    }
                    newSize += clean.length();
                }
                Long old = entries.put(key, newSize);
                size += newSize - (old == null ? 0 : old);
                trimToSize();
            }
        } finally {
            if (!success) {
                for (int i = 0; i < valueCount; i++) {
                    tmpFile(key, i).delete();
                }
            }
            editing.remove(key);
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            if (editing.contains(eldest.getKey())) {
                continue;
            }
            size -= eldest.getValue();
            deleteValues(eldest.getKey());
            it.remove();
        }
    }

    private void deleteValues(String key) {
        for (int i = 0; i < valueCount; i++) {
            valueFile(key, i).delete();
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File tmpFile(String key, int index) {
        return new File(directory, key + "." + index + TMP);
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    private static void validateKey(String key) {
        if (key == null || key.isEmpty() || key.contains("/") || key.contains(" ")
                || key.contains("\n") || key.contains("\r")) {
            throw new IllegalArgumentException("keys must not be empty or contain spaces, slashes or newlines: \"" + key + "\"");
        }
    }

    private static String readLine(File file) {
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            return r.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            if (!f.delete() && f.exists()) {
                throw new IOException("failed to delete " + f);
            }
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    /** Editor of one entry: write each value, then commit (a) or abort (b). */
    public final class a_2 {
        private final String key;
        private boolean finished;

        a_2(String key) {
            this.key = key;
        }

        /** newOutputStream: writes value {@code index}; it takes effect on commit. */
        public OutputStream c(int index) throws IOException {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index + " of " + valueCount);
            }
            return new FileOutputStream(tmpFile(key, index));
        }

        /** commit */
        public void a() throws IOException {
            if (!finished) {
                finished = true;
                completeEdit(key, true);
            }
        }

        /** abort */
        public void b() throws IOException {
            if (!finished) {
                finished = true;
                completeEdit(key, false);
            }
        }
    }

    /** Snapshot of one entry's values. */
    public static final class c implements Closeable {
        private final InputStream[] ins;

        c(InputStream[] ins) {
            this.ins = ins;
        }

        /** getInputStream */
        public InputStream a(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }
}
