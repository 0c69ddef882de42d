package com.android.volley;

/** Matches the requests whose tag is the given object. */
public final class n implements o {
    final RequestQueue a;
    private final Object b;

    public n(RequestQueue requestQueue, Object obj) {
        this.a = requestQueue;
        this.b = obj;
    }

    @Override
    public final boolean a(Request<?> request) {
        // Compares by identity, so an equal but distinct object never matches.
        return request.b() == this.b;
    }
}
