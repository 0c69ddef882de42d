/*
 * Base listener for one-shot Baidu location requests. After each location or POI result it stops
 * the client given to setClient, so setClient must be called before results arrive.
 * onReceiveLocation ignores the value handleLocation returns.
 */
package com.sylalio.app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public abstract class LocationCallback implements BDLocationListener {

	private LocationClient client;

	final public void setClient(LocationClient client) {
		this.client = client;
	}

	public abstract boolean handleLocation(BDLocation location);

	@Override
	public void onReceiveLocation(BDLocation baiduLocation) {
		handleLocation(baiduLocation);
		client.stop();
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		client.stop();
	}

}
