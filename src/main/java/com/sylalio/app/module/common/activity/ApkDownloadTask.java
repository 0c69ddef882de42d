/*
 * Downloads an APK from the given URL into the Download folder of external storage and then opens
 * it with the package installer. The byte offset lives in the activity's startTime, so the
 * download resumes from there when it is nonzero. A failed run keeps that offset, so a retry task
 * started from the failure dialog continues where this one stopped. Percent progress goes to the
 * activity's status text and progress bar. On failure a dialog offers retry or exit.
 */
package com.sylalio.app.module.common.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

final class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {

	/**
	 * Touches the activity's views, so it must be built on the UI thread. The bar starts at 0 even
	 * when resuming; the first progress update corrects it.
	 */
	public ApkDownloadTask(IndexAct indexAct, Context context, String url) {
		this.activity = indexAct;
		indexAct.statusText.setText("示例应用客户端更新中... 0/100");
		indexAct.progressBar.setVisibility(View.VISIBLE);
		indexAct.progressBar.setProgress(0);
		this.context = context;
		this.url = url;
		this.fileName = "CarStaion.apk";
		StringBuilder sb = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()));
		this.saveDir = (sb + "/Download");
	}

	final IndexAct activity;
	private Context context;
	private String fileName;
	private String saveDir;
	String url;

	/**
	*
	* 下载
	*/
	private Boolean download() {
		boolean result = false;
		try {
			URLConnection connection = new URL(this.url).openConnection();
			connection.setRequestProperty("Accept-Encoding", "identity");
			connection.setRequestProperty("connection", "close");
			// Resume from the bytes already written
			connection.setRequestProperty("Range", "bytes=" + this.activity.startTime + "-");
			connection.connect();
			if (this.activity.startTime > 0L && connection instanceof HttpURLConnection
					&& ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				// Server sent the whole file, so start over from the beginning
				this.activity.startTime = 0L;
			}
			long contentLength = connection.getContentLength() + this.activity.startTime; // whole file, also after a resume
			File dir = new File(this.saveDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File apkFile = new File(dir, this.fileName);
			// RandomAccessFile in "rw" mode does not truncate, so a fresh start deletes the old
			// file to avoid leaving stale bytes past the new end.
			if (this.activity.startTime == 0L) {
				if (apkFile.exists()) {
					apkFile.delete();
				}
			}
			BufferedInputStream input = new BufferedInputStream(connection.getInputStream());
			RandomAccessFile output = null;
			try {
				output = new RandomAccessFile(apkFile, "rw");
				byte[] buffer = new byte[1024];
				// Writing starts at the resume offset, after the bytes already on disk.
				output.seek(this.activity.startTime);
				while (true) {
					int count = input.read(buffer);
					if (count == -1) {
						break;
					}
					output.write(buffer, 0, count);
					// The offset is updated after every chunk, so an exception mid-stream leaves
					// it at the last byte written.
					this.activity.startTime += count;

					// The math is done in long to avoid int overflow. For example, resuming at 400
					// with 600 bytes remaining gives a total of 1000; after 100 more bytes the
					// offset is 500, so 50 is published.
					publishProgress(new Integer[] { Integer.valueOf((int) (100L * this.activity.startTime / contentLength)) });
				}
			} finally {
				if (output != null) {
					output.close();
				}
				input.close();
			}
			// An empty body on a fresh start leaves the offset at 0 and counts as failure.
			if (this.activity.startTime > 0L) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	protected Boolean doInBackground(String... params) {
		return download();
	}

	/**
	 * Runs on the UI thread with the result of download().
	 */
	protected void onPostExecute(Boolean success) {
		if (success) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(new File(this.saveDir, this.fileName)), "application/vnd.android.package-archive");
			intent.setFlags(268435456);
			this.activity.startActivity(intent);
			this.activity.finish();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setTitle("下载失败");
			builder.setMessage("是否尝试再次更新？点击取消退出软件。");
			builder.setNegativeButton("取消", new CancelDownloadClickListener(this));
			builder.setPositiveButton("重试", new RetryDownloadClickListener(this));
			builder.create().show();
		}
	}

	/**
	 * Runs on the UI thread for each publishProgress call; values[0] is a percent.
	 */
	protected void onProgressUpdate(Integer[] values) {
		this.activity.statusText.setText("示例应用商家端更新中... " + values[0] + "/100");
		this.activity.progressBar.setProgress(values[0]);
	}
}
