/*
 * Receives the version-check response posted for UpdateManager.checkUpdate and decides whether to
 * offer an update. For message 1 it parses the response text and compares the server's version
 * with this package's versionCode. If the server version is newer, it fills the manager's
 * updateMessage and downloadUrl and then shows a dialog whose buttons are DownloadClickListener
 * and CancelClickListener. Otherwise, or when success is false, it shows only a toast.
 */
package com.sylalio.app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class UpdateHandler extends Handler {
	UpdateHandler(UpdateManager um) {
		this.manager = um;
	}

	final UpdateManager manager;

	@Override
	public final void handleMessage(Message msg) {
		Bundle responceBundle = msg.getData();
		String responseText = responceBundle.getString("response");
		// Parsed before the switch, so every message is parsed even though only what 1 is acted
		// on.
		JSONObject msgObj = JSONObject.parseObject(responseText);
		switch (msg.what) {
		case 1:
			try {
				if (msgObj.getBooleanValue("success")) {
					JSONObject verObj = msgObj.getJSONObject("result");
					PackageManager packMgr = this.manager.context.getPackageManager();
					PackageInfo packInfo = packMgr.getPackageInfo(
							this.manager.context.getPackageName(), 0);
					int localVersion = packInfo.versionCode;
					int version = verObj.getIntValue("version");
					// Only a strictly higher server version offers an update; with local 5 and
					// server 5, the up-to-date toast appears.
					if (localVersion < version) {
						this.manager.updateMessage = verObj.getString("name")
								+ "\n" + verObj.getString("remark");
						// Built as server URL, slash and path, then ? or & depending on whether
						// the path already has a query, then appId; for example, path a.apk?v=2
						// gives …/a.apk?v=2&appId=….
						this.manager.downloadUrl = MainApp.getAppServerUrl()+"/"
								+ verObj.getString("path");
						if (this.manager.downloadUrl.indexOf("?") >= 0) {
							this.manager.downloadUrl += "&";
						} else {
							this.manager.downloadUrl += "?";
						}
						this.manager.downloadUrl += "appId="+MainApp.appId;
						Dialog dialog = new AlertDialog.Builder(
								this.manager.context)
								.setTitle(R.string.update_software)
								.setMessage(this.manager.updateMessage)
								.setPositiveButton(R.string.update_ok,
										new DownloadClickListener(this.manager))
								.setNegativeButton(R.string.update_cancel,
										new CancelClickListener(this.manager))
								.create();
						dialog.show();
					} else {
						Toast toast = Toast.makeText(this.manager.context, "当前版本为最新版本", Toast.LENGTH_LONG);
						toast.show();
					}
				} else {
						Toast toast = Toast.makeText(this.manager.context, msgObj.getString("msg"), Toast.LENGTH_LONG);
						toast.show();
				}
			} catch (NameNotFoundException e) {
				// Thrown only by getPackageInfo; it is printed and no dialog or toast is shown.
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
