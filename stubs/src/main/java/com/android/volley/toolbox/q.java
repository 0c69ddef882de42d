// Stand-in for Volley's ImageLoader.BatchedImageRequest (obfuscated copy).
package com.android.volley.toolbox;

import android.graphics.Bitmap;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.LinkedList;

public class q {
    private final Request<?> a;
    Bitmap b;
    final LinkedList<s> c = new LinkedList<>();
    VolleyError d;

    /**
     * The loader argument is ignored, unlike Volley's inner class, which keeps it.
     */
    public q(m loader, Request<?> request, s container) {
        this.a = request;
        c.add(container);
    }

    boolean removeContainerAndCancelIfNecessary(s container) {
        c.remove(container);
        if (c.isEmpty()) {
            a.g();
            return true;
        }
        return false;
    }
}
