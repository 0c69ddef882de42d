/*
 * Callback whose two overrides do nothing; RequestConfig uses one as its default download
 * callback.
 */
package com.telbelio.android.common.request;

public final class HttpCallback<T> extends com.lidroid.xutils.http.a.d<T> {
    @Override
    public final void a(com.lidroid.xutils.http.f<T> fVar) {
    }

    @Override
    public final void a(String str) {
    }
}
