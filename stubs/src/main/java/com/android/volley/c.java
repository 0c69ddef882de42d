// Stand-in for Volley's CacheDispatcher (obfuscated copy): the queue's cache is NoCache, so every request not cancelled
// passes on to the network queue.
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class c extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private volatile boolean quit;

    /**
     * The cache and delivery arguments are ignored: unlike Volley's CacheDispatcher, nothing is
     * looked up, so no request is ever answered from a cache.
     */
    public c(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, a_2 cache, s delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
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
                networkQueue.put(request);
            } catch (Exception e) {
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
            }
        }
    }
}
