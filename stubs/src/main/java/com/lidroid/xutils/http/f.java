/*
 * Stand-in for xUtils 2.x ResponseInfo (obfuscated name com.lidroid.xutils.http.f), written from its
 * callers: field a is the result.
 */
package com.lidroid.xutils.http;

public class f<T> {
	public final T a;

	public f(T result) {
		this.a = result;
	}
}
