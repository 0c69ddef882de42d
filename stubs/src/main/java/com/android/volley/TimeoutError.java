// Stand-in for Volley's TimeoutError.
package com.android.volley;

public class TimeoutError extends VolleyError {
}
