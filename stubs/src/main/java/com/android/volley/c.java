// Stand-in for Volley's CacheDispatcher (obfuscated copy): answers from the cache or passes on to the network queue.
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class c extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final a_2 cache;
    private final s delivery;
    private volatile boolean quit;

    public c(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, a_2 cache, s delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    /** quit */
    public void a() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                if (request.isCanceled()) {
                    request.finish("cache-discard-canceled");
                    continue;
                }
                a_2.a entry = cache.get(request.e());
                if (entry == null || entry.isExpired()) {
                    networkQueue.put(request);
                    continue;
                }
                request.a("cache-hit");
                delivery.a(request, request.a(new k(200, entry.data, entry.responseHeaders, false)));
            } catch (Exception e) {
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
            }
        }
    }
}
