/*
 * Stand-in for xUtils 2.x RequestCallBack (obfuscated name com.lidroid.xutils.http.a.d), written from
 * its callers: a(ResponseInfo) is onSuccess, a(String) is onFailure with the error message. Both
 * run on the main thread.
 */
package com.lidroid.xutils.http.a;

import com.lidroid.xutils.http.f;

public abstract class d<T> {
	public abstract void a(f<T> responseInfo);

	public abstract void a(String error);
}
