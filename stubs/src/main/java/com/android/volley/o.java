// Stand-in for Volley's RequestQueue.RequestFilter (obfuscated copy).
package com.android.volley;

public interface o {
    boolean a(Request<?> request);
}
