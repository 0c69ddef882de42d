/*
 * Handles a location picked in the info view's popup: it caches the location app-wide when one is
 * given, then closes the popup.
 */
package com.sylalio.app.module.mine.view;

import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.picker.ObjectChecker;

final class MineInfoSelectCallback implements ObjectChecker {
	
	final MineInfoView infoView;
	
	MineInfoSelectCallback(MineInfoView infoView) {
		this.infoView = infoView;
	}

	@Override
	public final boolean check(LocationInfo locationInfo) {
		if (locationInfo != null) {
			// 缓存
			MainApp.setLocationInfo(locationInfo);
		}
		// 关闭窗口
		infoView.popupWin.dismiss();
		
		// Returns false on every call, whether or not a location was picked.
		return false;
	}

}
