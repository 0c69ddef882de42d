package com.telbelio.android.common.request;

import android.content.Context;

import java.util.Map;

public class RequestOptions {
    public String cacheKey;
    public String loadingText;
    public int maxRetries;
    public String tag;
    public String url;
    public int priority;
    public Map<String, String> params;
    /**
     * 20 seconds.
     */
    public int timeoutMs = 20000;
    public float backoffMultiplier = 1.0f;
    public boolean shouldRetry = false;
    public Context context = null;
    public boolean showLoading = false;

    /**
     * Both constructors set the same defaults: no retries and the same loading text; params stay
     * null unless the second is used.
     */
    public RequestOptions(String str) {
        this.maxRetries = 0;
        this.loadingText = "加载中，请稍候…";
        this.url = str;
    }

    public RequestOptions(String str, Map<String, String> map) {
        this.maxRetries = 0;
        this.loadingText = "加载中，请稍候…";
        this.url = str;
        this.params = map;
    }
}
