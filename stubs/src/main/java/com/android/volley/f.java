// Stand-in for Volley's ExecutorDelivery (obfuscated copy): results reach the request on the Handler's thread.
package com.android.volley;

import android.os.Handler;

public class f implements s {
    private final Handler handler;

    public f(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void a(Request<?> request, p<?> response) {
        handler.post(() -> deliver(request, response));
    }

    @Override
    public void a(Request<?> request, VolleyError error) {
        a(request, p.a(error));
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Request<?> request, p<?> response) {
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery");
            return;
        }
        if (response.isSuccess()) {
            ((Request<Object>) request).b(response.result);
        } else {
            request.deliverError(response.error);
        }
        // This always finishes the request, while Volley keeps intermediate responses open and may
        // run a caller's Runnable afterwards.
        request.finish("done");
    }
}
