/*
 * Retry button of the failed-download dialog. An AsyncTask runs only once, so it builds a new task
 * with the same URL, which resumes from the activity's saved offset.
 */
package com.sylalio.app.module.common.activity;

import android.content.DialogInterface;

final class RetryDownloadClickListener implements DialogInterface.OnClickListener {

	final ApkDownloadTask task;

	RetryDownloadClickListener(ApkDownloadTask task) {
		this.task = task;
	}

	public void onClick(DialogInterface dialog, int i) {
		this.task.activity.pushTask = new ApkDownloadTask(this.task.activity, this.task.activity, this.task.url);
		this.task.activity.pushTask.execute();
	}
}
