/*
 * Deletes cached files and wipes shared preferences on a worker thread while keeping the current
 * user, car, secret and location objects. It then posts a completion message to the settings
 * activity's handler, so the toast shows on that handler's thread.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Message;

import com.telbelio.android.common.cache.CacheCleaner;
import com.telbelio.android.common.utils.SpUtils;
import com.sylalio.app.common.CarInfo;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

final class CacheClearTask implements Runnable {
	final MineUserSettingAct activity;

	CacheClearTask(final MineUserSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CacheCleaner.clearInternalCache(activity);
		CacheCleaner.clearExternalCache(activity);
		// These four reads must happen before SpUtils.clearAll. The values are written back
		// afterwards so they survive the wipe.
		final UserInfo user = MainApp.getUserInfo();
		final CarInfo car = MainApp.getCarInfo();
		final SecretInfo secret = MainApp.getSecretInfo();
		final LocationInfo location = MainApp.getLocationInfo();
		SpUtils.clearAll(activity);
		MainApp.setCarInfo(car);
		MainApp.setUserInfo(user);
		MainApp.setLocationInfo(location);
		MainApp.setSecretInfo(secret);
		final Message msg = activity.handler.obtainMessage();
		msg.obj = "缓存清理完毕！";
		activity.handler.sendMessage(msg);
	}
}
