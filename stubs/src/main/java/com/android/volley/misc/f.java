// Stand-in for DiskLruCache (VolleyPlus's copy, obfuscated): one file per key in a directory, the least recently
// used files dropped once the total size passes maxSize. Edits write key.tmp and rename it on success.
package com.android.volley.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class f {
    private final File directory;
    private final long maxSize;
    private long size;
    private final LinkedHashMap<String, g> entries = new LinkedHashMap<>(0, 0.75f, true);

    private f(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    /** open: entries already in the directory are kept. */
    public static f a(File directory, int maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        f cache = new f(directory, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".tmp")) {
                    file.delete();
                } else {
                    g entry = new g(file.getName());
                    entry.length = file.length();
                    entry.readable = true;
                    cache.entries.put(entry.a, entry);
                    cache.size += entry.length;
                }
            }
        }
        return cache;
    }

    File cleanFile(String key) {
        return new File(directory, key);
    }

    File dirtyFile(String key) {
        return new File(directory, key + ".tmp");
    }

    /** get: a snapshot of the stored value, or null. */
    public synchronized l a(String key) throws IOException {
        g entry = entries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        return new l(new FileInputStream(cleanFile(key)));
    }

    /** edit: null while another edit of the key is open. */
    public synchronized i b(String key) throws IOException {
        g entry = entries.get(key);
        if (entry == null) {
            entry = new g(key);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        i editor = new i(this, entry);
        entry.currentEditor = editor;
        return editor;
    }

    /** flush: files are written straight through, so only the size limit is applied. */
    public synchronized void a() throws IOException {
        trimToSize();
    }

    /** completeEdit */
    public static void a(f cache, i editor, boolean success) throws IOException {
        cache.completeEdit(editor, success);
    }

    private synchronized void completeEdit(i editor, boolean success) throws IOException {
        g entry = editor.a;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        entry.currentEditor = null;
        File dirty = dirtyFile(entry.a);
        if (success && dirty.exists()) {
            File clean = cleanFile(entry.a);
            clean.delete();
            if (!dirty.renameTo(clean)) {
                throw new IOException("cannot rename " + dirty);
            }
            size += clean.length() - entry.length;
            entry.length = clean.length();
            entry.readable = true;
        } else {
            dirty.delete();
            if (!entry.readable) {
                entries.remove(entry.a);
            }
        }
        // This trims at once on the caller's thread, while DiskLruCache submits trimming to its
        // background executor.
        trimToSize();
    }

    /** remove */
    public synchronized boolean c(String key) throws IOException {
        g entry = entries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        // A failed delete is ignored here, while DiskLruCache throws IOException.
        cleanFile(key).delete();
        size -= entry.length;
        entries.remove(key);
        return true;
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, g>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            g entry = it.next().getValue();
            if (entry.currentEditor == null && entry.readable) {
                cleanFile(entry.a).delete();
                size -= entry.length;
                it.remove();
            }
        }
    }
}
