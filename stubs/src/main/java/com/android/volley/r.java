// Stand-in for Volley's Response.Listener<T> (obfuscated copy).
package com.android.volley;

public interface r<T> {
    void a(T response);
}
