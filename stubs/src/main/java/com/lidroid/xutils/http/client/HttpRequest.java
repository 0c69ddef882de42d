/*
 * Stand-in for xUtils 2.x HttpRequest (com.lidroid.xutils.http.client), written from its callers,
 * which only use its method enum.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {
	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}
