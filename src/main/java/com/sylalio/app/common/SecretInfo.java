/*
 * Holds the token that MainApp persists and both request hooks send.
 */
package com.sylalio.app.common;

/**
 * 作用域信息
 *
 */
public class SecretInfo {
	private String token;

	public final String getToken() {
		return token;
	}

	public final void setToken(String token) {
		this.token = token;
	}
	
}
