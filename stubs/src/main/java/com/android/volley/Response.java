// Stand-in for Volley's Response listener names: bridges the real names to the obfuscated r/q.
package com.android.volley;

public final class Response {
    private Response() {
    }

    public interface Listener<T> extends r<T> {
        void onResponse(T response);

        @Override
        default void a(T response) {
            onResponse(response);
        }
    }

    public interface ErrorListener extends q {
        void onErrorResponse(VolleyError error);

        @Override
        default void a(VolleyError error) {
            onErrorResponse(error);
        }
    }
}
