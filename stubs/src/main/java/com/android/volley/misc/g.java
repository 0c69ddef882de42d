// Stand-in for DiskLruCache.Entry (VolleyPlus's copy, obfuscated).
package com.android.volley.misc;

public final class g {
    /** The key. */
    public final String a;
    long length;
    boolean readable;
    i currentEditor;

    g(String key) {
        this.a = key;
    }
}
