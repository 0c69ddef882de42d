// Stand-in for Volley's Response.ErrorListener (obfuscated copy).
package com.android.volley;

public interface q {
    void a(VolleyError error);
}
