/*
 * Receives a location result for the location view, shows the place name or a failure message,
 * records whether a location was found and reveals the refresh icon.
 */
package com.sylalio.app.module.common.view;

import android.view.View;

import com.sylalio.app.R;
import com.sylalio.app.common.LocationInfo;

final class LocationViewCallback implements com.sylalio.app.common.LocationCallback {

	final LocationView owner;
	
	LocationViewCallback(LocationView owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onLocation(LocationInfo info) {
		if(info == null) {
			owner.selectedLocation = null;
			owner.locationText.setText(owner.getResources().getString(R.string.label_location_failed));
			// Unlike the city view's callback, a failure here also resets locationFound.
			owner.locationFound = false;
		} else {
			owner.selectedLocation = info;
			owner.locationText.setText(info.getPoi());
			owner.locationFound = true;
		}
		owner.refreshIcon.setVisibility(View.VISIBLE);
	}
}
