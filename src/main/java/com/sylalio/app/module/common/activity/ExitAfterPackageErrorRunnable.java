/*
 * Posted three seconds after the installed package cannot be looked up, so the message shows
 * before the activity finishes.
 */
package com.sylalio.app.module.common.activity;

final class ExitAfterPackageErrorRunnable implements Runnable {

	final UpdateCheckHandler handler;

	ExitAfterPackageErrorRunnable(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	public void run() {
		this.handler.activity.finish();
	}
}
