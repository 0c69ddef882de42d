/*
 * Posted three seconds after a failed update request, so the network message stays visible before
 * the activity finishes.
 */
package com.sylalio.app.module.common.activity;

final class ExitAfterNetworkErrorRunnable implements Runnable {

	final UpdateCheckHandler handler;

	ExitAfterNetworkErrorRunnable(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	public void run() {
		this.handler.activity.finish();
	}
}
