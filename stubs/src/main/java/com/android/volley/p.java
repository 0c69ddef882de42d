// Stand-in for Volley's Response<T> (obfuscated copy).
package com.android.volley;

/**
 * Unlike Volley's Response, this has no intermediate flag.
 */
public class p<T> {
    public final T result;
    public final a_2.a cacheEntry;
    public final VolleyError error;

    private p(T result, a_2.a cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    /** success */
    public static <T> p<T> a(T result, a_2.a cacheEntry) {
        return new p<>(result, cacheEntry, null);
    }

    /** error */
    public static <T> p<T> a(VolleyError error) {
        return new p<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
