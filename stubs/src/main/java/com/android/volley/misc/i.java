// Stand-in for DiskLruCache.Editor (VolleyPlus's copy, obfuscated). Write errors are not thrown but recorded in c.
package com.android.volley.misc;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class i {
    /** The entry edited. */
    public final g a;
    /** hasErrors */
    public boolean c;
    /** committed */
    public boolean d;
    /** The owning cache. */
    public final f e;

    i(f cache, g entry) {
        this.e = cache;
        this.a = entry;
    }

    /** newOutputStream(0) */
    public OutputStream a() throws IOException {
        final OutputStream out;
        try {
            // There is no check that this editor is still the entry's current one, while
            // DiskLruCache throws IllegalStateException for a finished editor.
            out = new FileOutputStream(e.dirtyFile(a.a));
        } catch (FileNotFoundException ex) {
            c = true;
            return OutputStream.nullOutputStream();
        }
        return new FilterOutputStream(out) {
            @Override
            public void write(int b) {
                try {
                    out.write(b);
                } catch (IOException ex) {
                    c = true;
                }
            }

            @Override
            public void write(byte[] buffer, int offset, int length) {
                try {
                    out.write(buffer, offset, length);
                } catch (IOException ex) {
                    c = true;
                }
            }

            @Override
            public void close() {
                try {
                    out.close();
                } catch (IOException ex) {
                    c = true;
                }
            }
        };
    }

    /** abort */
    public void b() throws IOException {
        f.a(e, this, false);
    }
}
