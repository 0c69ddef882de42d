// Stand-in for Volley's ImageLoader.ImageContainer (obfuscated copy).
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public class s {
    Bitmap a;
    final t b;
    /** The requested URL. */
    final String c;
    private final String cacheKey;
    private final m loader;

    public s(m loader, Bitmap bitmap, String url, String cacheKey, t listener) {
        this.loader = loader;
        this.a = bitmap;
        this.c = url;
        this.cacheKey = cacheKey;
        this.b = listener;
    }

    /** cancelRequest: stops listening, and cancels the request once no container waits for it. */
    public void a() {
        if (b == null) {
            return;
        }
        q request = loader.c.get(cacheKey);
        if (request != null) {
            if (request.removeContainerAndCancelIfNecessary(this)) {
                loader.c.remove(cacheKey);
            }
        } else {
            request = loader.d.get(cacheKey);
            if (request != null) {
                request.c.remove(this);
                if (request.c.isEmpty()) {
                    loader.d.remove(cacheKey);
                }
            }
        }
    }
}
