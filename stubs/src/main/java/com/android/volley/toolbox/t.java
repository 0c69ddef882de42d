// Stand-in for Volley's ImageLoader.ImageListener (obfuscated copy); a(VolleyError) is its error callback.
package com.android.volley.toolbox;

public interface t extends com.android.volley.q {
    /** onResponse */
    void a(s container, boolean isImmediate);
}
