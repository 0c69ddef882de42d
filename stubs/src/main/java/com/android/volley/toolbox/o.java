// Stand-in for Volley's ImageLoader$2 (obfuscated copy): the error listener of one image request.
package com.android.volley.toolbox;

import com.android.volley.VolleyError;

public class o implements com.android.volley.q {
    private final m loader;
    private final String cacheKey;

    public o(m loader, String cacheKey) {
        this.loader = loader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void a(VolleyError error) {
        loader.onGetImageError(cacheKey, error);
    }
}
