/*
 * Cancel button of the failed-download dialog; it exits by finishing the activity that owns the
 * task.
 */
package com.sylalio.app.module.common.activity;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener {

	final ApkDownloadTask task;

	CancelDownloadClickListener(ApkDownloadTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.task.activity.finish();
	}
}
