// Stand-in for Volley's ImageLoader$1 (obfuscated copy): the success listener of one image request.
package com.android.volley.toolbox;

import android.graphics.Bitmap;

public class n implements com.android.volley.r<Bitmap> {
    private final m loader;
    private final String cacheKey;

    public n(m loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void a(Bitmap response) {
        loader.onGetImageSuccess(cacheKey, response);
    }
}
