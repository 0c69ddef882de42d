// Stand-in for Volley's NetworkResponse (obfuscated copy).
package com.android.volley;

import java.util.Map;

/**
 * This has no notModified flag, unlike Volley's NetworkResponse.
 */
public class k {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public k(int statusCode, byte[] data, Map<String, String> headers) {
        this.a = statusCode;
        this.b = data;
        this.c = headers;
    }
}
