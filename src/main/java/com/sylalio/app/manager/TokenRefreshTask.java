/*
 * Runnable that makes TokenMgr request a temporary token for its owner.
 */
package com.sylalio.app.manager;

/**
 * 令牌刷新任务
 */
final class TokenRefreshTask implements Runnable {
	final TokenMgr owner;

	TokenRefreshTask(TokenMgr owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		TokenMgr.requestTempToken(owner);
	}
}
