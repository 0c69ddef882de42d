// Stand-in for Volley's Request (obfuscated copy): members named as RequestQueue, MessageRequest and VolleyHttpUtils call them.
package com.android.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Queue;

public abstract class Request<T> implements Comparable<Request<T>> {
    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final q errorListener;
    private Integer sequence;
    private RequestQueue requestQueue;
    private boolean shouldCache = true;
    private volatile boolean canceled;
    private RetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    private Object tag;

    public Request(int method, String url, q errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** setRequestQueue */
    public void a(RequestQueue queue) {
        this.requestQueue = queue;
    }

    /** setSequence */
    public final void a(int seq) {
        this.sequence = seq;
    }

    /** addMarker */
    public void a(String marker) {
        // Markers are only printed here, while Volley's Request collects them with thread ids in a
        // MarkerLog.
        if (VolleyLog.DEBUG) {
            VolleyLog.v("%s %s", marker, url);
        }
    }

    /** setShouldCache */
    public final void a(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /** shouldCache */
    public final boolean o() {
        return shouldCache;
    }

    /** getCacheKey */
    public String e() {
        return url;
    }

    /** cancel */
    public void g() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** getTag */
    public Object b() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /** getParams: the form fields of the body; null means no body. */
    protected Map<String, String> l() {
        return null;
    }

    /**
     * There is no getHeaders here, so requests cannot add headers, unlike Volley's Request.
     */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() {
        Map<String, String> params = l();
        if (params == null || params.isEmpty()) {
            return null;
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** parseNetworkResponse */
    protected abstract p<T> a(k response);

    /** parseNetworkError */
    protected VolleyError a(VolleyError error) {
        return error;
    }

    /** deliverResponse */
    protected abstract void b(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    /** Volley's finish, done on RequestQueue's fields (that class has no finish()). */
    void finish(String marker) {
        a(marker);
        RequestQueue queue = requestQueue;
        if (queue == null) {
            return;
        }
        synchronized (queue.currentRequests) {
            queue.currentRequests.remove(this);
        }
        if (o()) {
            synchronized (queue.waitingRequests) {
                Queue<Request<?>> waiting = queue.waitingRequests.remove(e());
                if (waiting != null) {
                    queue.cacheQueue.addAll(waiting);
                }
            }
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // This orders by sequence only, with an unset sequence counted as 0, while Volley's
        // Request orders by priority before sequence.
        return Integer.compare(sequence == null ? 0 : sequence, other.sequence == null ? 0 : other.sequence);
    }
}
