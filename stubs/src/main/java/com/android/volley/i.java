// Stand-in for Volley's Network (obfuscated copy).
package com.android.volley;

public interface i {
    /** performRequest */
    k a(Request<?> request) throws VolleyError;
}
