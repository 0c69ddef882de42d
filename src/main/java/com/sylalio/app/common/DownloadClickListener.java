/*
 * Positive-button listener of the update dialog. It enqueues the file at manager.downloadUrl with
 * the system DownloadManager and records the returned id, and UpdateComleteReceiver later compares
 * that id with the one in the completion broadcast.
 */
package com.sylalio.app.common;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.telbelio.android.common.utils.SpUtils;
import com.sylalio.app.R;

import org.apache.commons.lang3.StringUtils;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	DownloadClickListener(UpdateManager manager2) {
		this.manager = manager2;
	}

	final UpdateManager manager;

	@SuppressLint("NewApi")
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 使用系统下载管理
		DownloadManager manager = (DownloadManager) this.manager.context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(this.manager.downloadUrl));
		// The file name is the last path segment with the query removed; for example, a URL ending
		// in /files/app.apk?appId=X saves as app.apk.
		String outputFileName = StringUtils.substringAfterLast(StringUtils.substringBefore(this.manager.downloadUrl, "?"), "/");
		request.setDestinationInExternalFilesDir(this.manager.context,
				null, outputFileName);
		request.setTitle(this.manager.context.getString(R.string.app_name));
		request.setDescription(this.manager.updateMessage);
		request.setVisibleInDownloadsUi(true);
		//通知栏显示已下载文件
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED );
		request.setMimeType("application/vnd.android.package-archive");
		// The id is kept both in the shared UpdateManager field and in storage under
		// updateDownloadId, so the receiver can still match it after the process restarts.
		this.manager.downloadId=manager.enqueue(request);
		SpUtils.putLong(this.manager.context, "updateDownloadId", this.manager.downloadId);
	}
}
