// Stand-in for DiskLruCache.Snapshot (VolleyPlus's copy, obfuscated).
package com.android.volley.misc;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class l implements Closeable {
    /**
     * Holds one stream, not one per value index.
     */
    private final InputStream in;

    l(InputStream in) {
        this.in = in;
    }

    /** getInputStream(0) */
    public InputStream a() {
        return in;
    }

    @Override
    public void close() {
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }
}
