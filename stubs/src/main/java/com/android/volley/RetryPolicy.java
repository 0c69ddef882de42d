// Stand-in for Volley's RetryPolicy.
package com.android.volley;

public interface RetryPolicy {
    int getCurrentTimeout();

    /** Prepares the next attempt, or throws the error when none is left. */
    void retry(VolleyError error) throws VolleyError;
}
