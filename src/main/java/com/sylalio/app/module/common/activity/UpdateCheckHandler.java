/*
 * Handles the update-check response. It compares the installed versionCode with the server's
 * version, and when the server is newer it builds the download URL into savedAppKey and shows an
 * update dialog. The update button starts the download, and the cancel button, which is shown only
 * for non-forced updates, continues startup. When no update is needed it marks the splash
 * finished. A failed request or package lookup shows a message and finishes the activity after
 * three seconds. Every response also schedules the delayed startup check.
 */
package com.sylalio.app.module.common.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import org.apache.commons.lang3.StringUtils;

final class UpdateCheckHandler extends Handler {

	final IndexAct activity;
	/**
	 * It starts as an empty object, so the listeners and runnables that read it get a non-null
	 * value even when the request failed.
	 */
	JSONObject result = new JSONObject();

	UpdateCheckHandler(IndexAct activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		String response = message.getData().getString("response");
		JSONObject resp = JSONObject.parseObject(response);
		if (resp.getBooleanValue("success")) {
			result = JSONObject.parseObject(resp.getString("result"));
			try {
				int currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
				JSONObject version = result.getJSONObject("version");
				int desiredVersion = version.getIntValue("version");
				String name = StringUtils.defaultString(version.getString("name"));
				String remark = StringUtils.defaultString(version.getString("remark"));
				boolean force = version.getBooleanValue("force");
				if (currentVersion < desiredVersion) {
					activity.savedVersion = name + "\n" + remark;
					activity.savedAppKey = MainApp.getAppServerUrl() + "/" + version.getString("path");
					// The separator depends on whether the path already has a query. For example,
					// "/a.apk" becomes "/a.apk?appId=…", and "/get?f=1" becomes
					// "/get?f=1&appId=…".
					if (activity.savedAppKey.indexOf("?") >= 0) {
						activity.savedAppKey += "&";
					} else {
						activity.savedAppKey += "?";
					}
					activity.savedAppKey += "appId=" + MainApp.appId;

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(R.string.apkUpdate).setMessage(activity.savedVersion).setPositiveButton(R.string.apkUpdateBtnUpt, new UpdateDownloadClickListener(this));
					// Together with setCancelable(false), this means only a button can close the
					// dialog.
					builder.setOnKeyListener(new BlockBackKeyListener(this));
					builder.setCancelable(false);
					if (!force) {
						builder.setNegativeButton(R.string.apkUpdateBtnCanel, new CancelUpdateClickListener(this));
					}
					builder.create().show();
				} else {
					IndexAct.markSplashFinished(activity);
				}
			} catch (PackageManager.NameNotFoundException e) {
				activity.statusText.setText("程序损坏，请登录网站www.vendor.example重新下载！");
				postDelayed(new ExitAfterPackageErrorRunnable(this), 3000);
			}
		} else {
			activity.statusText.setText("网络不给力，请稍后再试！");
			postDelayed(new ExitAfterNetworkErrorRunnable(this), 3000);
		}
		// Posted on every path, including after an update dialog is shown.
		postDelayed(new DelayedUpdateCheckRunnable(this), 2000);
	}
}
