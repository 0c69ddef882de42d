/*
 * Accepts requests, routes each to a cache queue or a network queue, and runs one cache dispatcher
 * and four network dispatchers over those priority queues. add records each request in
 * currentRequests, numbers it, and holds back requests whose cache key is already in
 * waitingRequests. start builds the dispatchers that take from the queues, and cancelAll walks
 * currentRequests with a caller-supplied matcher. Both shared collections are touched here only
 * under their own locks.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {
    private final a_2 cache;
    private final s delivery;
    private c cacheDispatcher;
    private final i network;
    private j[] dispatchers;
    /**
     * Starts at 0, so the first added request gets sequence number 1.
     */
    private AtomicInteger sequenceGenerator = new AtomicInteger();
    /**
     * Maps a cache key to the requests held back behind one already sent on; a key mapped to null
     * means one request is in flight and none waits.
     */
    final Map<String, Queue<Request<?>>> waitingRequests = new HashMap();
    final Set<Request<?>> currentRequests = new HashSet();
    final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();
    private final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();

    private RequestQueue(a_2 aVar, i iVar) {
        this(aVar, iVar, new f(new Handler(Looper.getMainLooper())));
    }

    /**
     * The byte argument is ignored; the call delegates to the two-argument constructor, which
     * delivers through a Handler on the main looper.
     */
    public RequestQueue(a_2 aVar, i iVar, byte b) {
        this(aVar, iVar);
    }

    private RequestQueue(a_2 aVar, i iVar, s sVar) {
        this.cache = aVar;
        this.network = iVar;
        // The array length fixes how many network dispatchers start creates: four.
        this.dispatchers = new j[4];
        this.delivery = sVar;
    }

    public final <T> Request<T> add(Request<T> request) {
        request.a(this);
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }
        request.a(this.sequenceGenerator.incrementAndGet());
        request.a("add-to-queue");
        // When request.o() is false, the cache path and its de-duplication are skipped.
        if (!request.o()) {
            this.networkQueue.add(request);
        } else {
            synchronized (this.waitingRequests) {
                String e = request.e();
                // A request with the same cache key is already in flight: park this one until it finishes.
                if (this.waitingRequests.containsKey(e)) {
                    Queue<Request<?>> queue = this.waitingRequests.get(e);
                    // The first waiter for a key finds null and creates the list; e.g. adding A,
                    // B, C with key K sends A to cacheQueue and leaves K mapped to [B, C].
                    if (queue == null) {
                        queue = new LinkedList<>();
                    }
                    queue.add(request);
                    this.waitingRequests.put(e, queue);
                    if (VolleyLog.DEBUG) {
                        VolleyLog.v("Request for cacheKey=%s is in flight, putting on hold.", e);
                    }
                } else {
                    this.waitingRequests.put(e, null);
                    this.cacheQueue.add(request);
                }
            }
        }
        return request;
    }

    public final void start() {
        // Dispatchers from an earlier start get a() called before the fields are overwritten with
        // new ones.
        if (this.cacheDispatcher != null) {
            this.cacheDispatcher.a();
        }
        for (int i = 0; i < this.dispatchers.length; i++) {
            if (this.dispatchers[i] != null) {
                this.dispatchers[i].a();
            }
        }
        this.cacheDispatcher = new c(this.cacheQueue, this.networkQueue, this.cache, this.delivery);
        this.cacheDispatcher.start();
        for (int i2 = 0; i2 < this.dispatchers.length; i2++) {
            j jVar = new j(this.networkQueue, this.network, this.cache, this.delivery);
            this.dispatchers[i2] = jVar;
            jVar.start();
        }
    }

    /**
     * Calls g() on every tracked request the matcher accepts; n, for example, accepts requests
     * whose b() is the very object it holds. The lock keeps add from changing the set during the
     * walk.
     */
    public final void cancelAll(o oVar) {
        synchronized (this.currentRequests) {
            for (Request<?> request : this.currentRequests) {
                if (oVar.a(request)) {
                    request.g();
                }
            }
        }
    }
}
