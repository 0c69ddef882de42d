/*
 * Holds the settings of a request that may carry files: target url, params, files, attachments,
 * retry count and handler. Only url is set by the constructor; the public fields are left for
 * callers to fill.
 */
package com.telbelio.android.common.request;

import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.List;
import java.util.Map;

public final class RequestConfig {
    public List<File> files;
    public HttpHandler handler;
    public List<com.lidroid.xutils.a.a_2> attachments;
    public int retries;
    public Map<String, String> params;
    public String url;
    private boolean shouldCache = true;
    private boolean loading = false;
    private HttpCallback<File> downloadCallback = new HttpCallback<>();
    public boolean resumable = false;

    public RequestConfig(String str) {
        this.url = str;
    }
}
