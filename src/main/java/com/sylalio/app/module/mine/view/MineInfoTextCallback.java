/*
 * Writes a reported location's getPoi value into the info view's city text, or clears that text
 * when the location is null.
 */
package com.sylalio.app.module.mine.view;

import com.sylalio.app.common.LocationCallback;
import com.sylalio.app.common.LocationInfo;

final class MineInfoTextCallback implements LocationCallback {
	
	final MineInfoView infoView;
	
	MineInfoTextCallback(MineInfoView infoView) {
		this.infoView = infoView;
	}
	
	@Override
	public final void onLocation(LocationInfo locationInfo) {
		infoView.cityText.setText(locationInfo == null ? null : locationInfo.getPoi());
	}

}
