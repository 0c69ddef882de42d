/*
 * Reacts to download-completion broadcasts, but handles only the download whose id matches
 * updateDownloadId, which DownloadClickListener stored. Before it launches the package installer,
 * it checks that the downloaded archive has this app's package name and the same signatures as the
 * installed app. If any check fails, it logs the failure and installs nothing.
 */
package com.sylalio.app.common;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.util.Arrays;

import com.telbelio.android.common.utils.SpUtils;

/**
 * app更新下载完成接收器
 * 
 */
public class UpdateComleteReceiver extends BroadcastReceiver {

	public UpdateComleteReceiver() {
		Log.e("apkupdate", "@@onReceive");
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("apkupdate", "@@onReceiveMsg");
		// Uses -1 when the broadcast carries no download id.
		long downloadId = intent.getLongExtra(
				DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		long updateDownloadId = SpUtils.getLong(context, "updateDownloadId");
		if (downloadId == updateDownloadId) {
			DownloadManager manager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			// Null when the download did not complete successfully, and that case also stops the
			// install.
			Uri downloadFileUri = manager.getUriForDownloadedFile(updateDownloadId);
			if (downloadFileUri == null
					|| !matchesInstalledPackage(context, manager, updateDownloadId)) {
				Log.e("apkupdate", "downloaded package does not match installed app");
				return;
			}
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(downloadFileUri,
					"application/vnd.android.package-archive");
			// A new task is needed because a receiver's context is not an activity.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		}
	}

	/**
	 * Queries the download's local URI, turns it into a file path, and reads the archive's package
	 * info with signatures. It returns false whenever the cursor, URI, archive info, signatures or
	 * installed package info is missing, or the package name differs.
	 */
	@SuppressLint("NewApi")
	private static boolean matchesInstalledPackage(Context context,
			DownloadManager manager, long id) {
		String path = null;
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					String localUri = cursor.getString(cursor
							.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
					if (localUri != null) {
						path = Uri.parse(localUri).getPath();
					}
				}
			} finally {
				cursor.close();
			}
		}
		if (path == null) {
			return false;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(path,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same number of signatures, equal in the same order.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
