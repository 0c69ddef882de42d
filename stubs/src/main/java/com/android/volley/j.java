// Stand-in for Volley's NetworkDispatcher (obfuscated copy): runs requests over the Network and hands results to delivery.
package com.android.volley;

import java.util.concurrent.BlockingQueue;

public class j extends Thread {
    private final BlockingQueue<Request<?>> queue;
    private final i network;
    private final s delivery;
    private volatile boolean quit;

    /**
     * The cache argument is ignored: unlike Volley's NetworkDispatcher, parsed responses are never
     * written to a cache, and 304 answers get no special handling.
     */
    public j(BlockingQueue<Request<?>> queue, i network, a_2 cache, s delivery) {
        this.queue = queue;
        this.network = network;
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
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                k response = network.a(request);
                delivery.a(request, request.a(response));
            } catch (VolleyError e) {
                delivery.a(request, request.a(e));
            } catch (Exception e) {
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
                delivery.a(request, new VolleyError(e));
            }
        }
    }
}
