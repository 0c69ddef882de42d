/*
 * Posted two seconds after every update-check response; it continues startup only if the
 * activity's splashFinished flag is set.
 */
package com.sylalio.app.module.common.activity;

final class DelayedUpdateCheckRunnable implements Runnable {

	final UpdateCheckHandler handler;

	DelayedUpdateCheckRunnable(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	public void run() {
		if (this.handler.activity.splashFinished) {
			IndexAct.handleInitResult(this.handler.activity, this.handler.result);
		}
	}
}
