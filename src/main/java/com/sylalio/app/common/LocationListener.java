/*
 * Adapts a Baidu location result to a LocationInfo for a LocationCallback. Only network-type fixes
 * produce an object, and every other type hands null to the callback. When saveToCache is set,
 * MainApp.setLocationInfo also stores the result.
 */
package com.sylalio.app.common;

import com.baidu.location.BDLocation;

final class LocationListener extends com.sylalio.app.location.LocationCallback {
	LocationListener(boolean save,LocationCallback callback) {
		this.saveToCache=save;
		this.callback=callback;
	}

	private final boolean saveToCache;
	private final LocationCallback callback;

	@Override
	public final boolean handleLocation(BDLocation location) {
		LocationInfo li=null;
		if(location.getLocType()==BDLocation.TypeNetWorkLocation){
			li=new LocationInfo();
			li.setLatitude(location.getLatitude());
			li.setLongitude(location.getLongitude());
			li.setDirection(location.getDerect());
			li.setAddress(location.getPoi());
			// Removes every 市 character from the city name, so 北京市 becomes 北京.
			li.setPoi(location.getCity().replace("市", ""));
			li.setCity(location.getCityCode());
			li.setCityCode(location.getAddrStr());
			if(saveToCache) MainApp.setLocationInfo(li);
		}
		if(callback!=null)callback.onLocation(li);
		return true;
	}
}
