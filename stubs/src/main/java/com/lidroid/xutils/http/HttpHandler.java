/*
 * Stand-in for xUtils 2.x HttpHandler (com.lidroid.xutils.http), written from its callers: the
 * handle of a sent request, which they only keep.
 */
package com.lidroid.xutils.http;

public class HttpHandler {
}
