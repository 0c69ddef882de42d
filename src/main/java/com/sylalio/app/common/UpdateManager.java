/*
 * Entry point for the update check. checkUpdate sends a GET to checkVersion with priority 1 and no
 * loading indicator. The context, updateMessage, downloadUrl and downloadId fields are shared with
 * UpdateHandler and DownloadClickListener.
 */
package com.sylalio.app.common;

import android.content.Context;
import android.os.Handler;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;

/**
 * Android客户端更新控制类
 * 
 */
public class UpdateManager{
	// 判斷更新的message
	private final int updateWhat = 1;
	Context context = null;
	String updateMessage = null;
	String downloadUrl = null;
	long downloadId=0;
	private Handler updateHandler;

	public UpdateManager(Context context2) {
		this.context = context2;
	}

	/**
	 * 检测版本信息
	 */
	public final void checkUpdate() {
		RequestOptions options = new RequestOptions(MainApp.getAppServerUrl()
				+ "/SysAction/checkVersion.do?client=carstation");
		options.priority = 1;
		options.showLoading = false;

		// The handler is created on the first call and reused on later ones.
		VolleyHttpUtils.get(context, options,
				updateHandler==null?(updateHandler = new UpdateHandler(this)): updateHandler);
	}

}
