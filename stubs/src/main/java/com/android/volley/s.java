// Stand-in for Volley's ResponseDelivery (obfuscated copy).
package com.android.volley;

public interface s {
    void a(Request<?> request, p<?> response);

    void a(Request<?> request, VolleyError error);
}
