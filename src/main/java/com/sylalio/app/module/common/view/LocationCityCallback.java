/*
 * Receives a location result for the city view, shows the place name or a failure message, reveals
 * the refresh icon and then asks for the city list.
 */
package com.sylalio.app.module.common.view;

import android.view.View;

import com.sylalio.app.R;
import com.sylalio.app.common.LocationCallback;
import com.sylalio.app.common.LocationInfo;

final class LocationCityCallback implements LocationCallback {

	final LocationCityView owner;

	LocationCityCallback(LocationCityView owner) {
		this.owner = owner;
	}

	@Override
	public final void onLocation(LocationInfo info) {
		// On failure the stored location is cleared but locationFound is left as it was.
		if (info == null) {
			owner.selectedLocation = null;
			owner.locationText.setText(owner.getResources().getString(R.string.label_location_failed));
		} else {
			owner.selectedLocation = info;
			owner.locationText.setText(info.getPoi());
			owner.locationFound = true;
		}
		owner.refreshIcon.setVisibility(View.VISIBLE);
		// Cities are requested whether or not a location was found.
		owner.requestCities();
	}
}
