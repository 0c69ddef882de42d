/*
 * Cancel button of an optional update; it skips the update and continues startup with the
 * handler's parsed server result.
 */
package com.sylalio.app.module.common.activity;

import android.content.DialogInterface;

final class CancelUpdateClickListener implements DialogInterface.OnClickListener {

	final UpdateCheckHandler handler;

	CancelUpdateClickListener(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int i) {
		IndexAct.handleInitResult(handler.activity, handler.result);
	}
}
