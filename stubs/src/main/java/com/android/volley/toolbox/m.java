// Stand-in for Volley's ImageLoader (obfuscated copy). The lookup half of get() lives in NetworkImageView;
// this keeps the in-flight requests and delivers their results to the waiting containers in batches.
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.HashMap;

public class m {
    final RequestQueue a;
    final r b;
    /** In-flight requests by cache key. */
    final HashMap<String, q> c = new HashMap<>();
    /** Finished requests waiting for the next batch delivery. */
    final HashMap<String, q> d = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable batchRunnable;

    public m(RequestQueue queue, r cache) {
        this.a = queue;
        this.b = cache;
    }

    void onGetImageSuccess(String cacheKey, Bitmap bitmap) {
        b.a(cacheKey, bitmap);
        q request = c.remove(cacheKey);
        if (request != null) {
            request.b = bitmap;
            batchResponse(cacheKey, request);
        }
    }

    void onGetImageError(String cacheKey, VolleyError error) {
        q request = c.remove(cacheKey);
        if (request != null) {
            request.d = error;
            batchResponse(cacheKey, request);
        }
    }

    private void batchResponse(String cacheKey, q request) {
        d.put(cacheKey, request);
        if (batchRunnable == null) {
            batchRunnable = () -> {
                for (q batch : d.values()) {
                    for (s container : batch.c) {
                        if (container.b == null) {
                            continue;
                        }
                        if (batch.d == null) {
                            container.a = batch.b;
                            container.b.a(container, false);
                        } else {
                            container.b.a(batch.d);
                        }
                    }
                }
                d.clear();
                batchRunnable = null;
            };
            handler.postDelayed(batchRunnable, 100);
        }
    }
}
