// Stand-in for Volley's VolleyError.
package com.android.volley;

/**
 * This lacks Volley's VolleyError(String, Throwable) constructor.
 */
public class VolleyError extends Exception {
    public final k networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(k response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
