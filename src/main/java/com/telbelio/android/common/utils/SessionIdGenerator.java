/*
 * Hands out random UUID-based ids from one shared instance.
 */
package com.telbelio.android.common.utils;

import java.util.UUID;

/**
 * Random ids, 32 hex characters without dashes.
 */
public final class SessionIdGenerator {
	private static final SessionIdGenerator instance = new SessionIdGenerator();

	public static SessionIdGenerator getInstance() {
		return instance;
	}

	public String generate() {
		// Removing the four dashes from the 36-character UUID text leaves 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
