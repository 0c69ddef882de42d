/*
 * Update button of the update dialog; it starts downloading from the URL saved in savedAppKey and
 * keeps the task as the activity's pushTask.
 */
package com.sylalio.app.module.common.activity;

import android.content.DialogInterface;

final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {

	final UpdateCheckHandler handler;

	UpdateDownloadClickListener(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int i) {
		this.handler.activity.pushTask = new ApkDownloadTask(handler.activity, this.handler.activity, this.handler.activity.savedAppKey);
		this.handler.activity.pushTask.execute();
	}
}
