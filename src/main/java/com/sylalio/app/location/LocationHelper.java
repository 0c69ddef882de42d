/*
 * Lazily created singleton around one Baidu LocationClient, set up for GPS, full address, bd09ll
 * coordinates and POI data. requestLocation makes the given callback the only registered listener,
 * starts the client if needed and asks for a location. The callback then stops the client.
 */
package com.sylalio.app.location;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sylalio.app.common.MainApp;

public class LocationHelper {

	private LocationClient client;
	private BDLocationListener listener;
	/**
	 * volatile lets the double-checked locking in getInstance hand out only a fully built
	 * instance.
	 */
	private static volatile LocationHelper instance;

	private LocationHelper() {
		client = new LocationClient(MainApp.getContext());
		client.setAK(MainApp.getEnvProperty("baidu.key", ""));

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		option.disableCache(true);
		option.setPoiNumber(5);
		option.setPoiDistance(1000);
		option.setPoiExtraInfo(true);
		client.setLocOption(option);
	}

	private static LocationHelper getInstance() {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper();
				}
			}
		}
		return instance;
	}

	public static void requestLocation(LocationCallback callback) {
		callback.setClient(getInstance().client);

		Integer time = 0;

		LocationHelper manager = getInstance();
		LocationClientOption option = manager.client.getLocOption();
		// time is always 0, so this branch runs when the option's span is still 0, as the
		// constructor set it; a started client is stopped before the span is written again.
		if ((time != null) && (time.equals(option.getScanSpan()))) {
			if (manager.client.isStarted()) {
				manager.client.stop();
			}
			option.setScanSpan(time);
		}
		// Only one listener is registered at a time
		if (manager.listener != null) {
			manager.client.unRegisterLocationListener(manager.listener);
		}
		manager.listener = callback;
		manager.client.registerLocationListener(callback);
		if (!manager.client.isStarted()) {
			manager.client.start();
		}
		manager.client.requestLocation();
	}

}
