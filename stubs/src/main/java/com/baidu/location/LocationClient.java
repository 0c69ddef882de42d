/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location), written from its callers. There
 * is no Baidu service here: once started, start() and requestLocation() answer (on the main thread,
 * one answer for requests made together) from android.location: the newest last known location of
 * any LocationManager provider, and, when the option's addrType is "all", the first Geocoder address
 * for it from getGeocoder (city = locality, addrStr = address line 0, cityCode = postal code, poi = feature name;
 * empty when the Geocoder has none). A fix comes with type BDLocation.TypeNetWorkLocation; with no
 * last known location (or no permission) the type is 62 and there are no coordinates. The listeners
 * get onReceiveLocation; a client stopped before the answer gives none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final int NO_FIX = 62;
	private static Geocoder geocoder;
	private static Context geocoderContext;

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	public LocationClient(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public void setAK(String key) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void requestLocation() {
		if (!started || pending) {
			return;
		}
		pending = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pending = false;
				if (started) {
					BDLocation location = locate();
					for (BDLocationListener listener : new ArrayList<>(listeners)) {
						listener.onReceiveLocation(location);
					}
				}
			}
		});
	}

	private BDLocation locate() {
		BDLocation result = new BDLocation();
		result.locType = NO_FIX;
		Location best = null;
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : manager.getAllProviders()) {
				Location last = manager.getLastKnownLocation(provider);
				if (last != null && (best == null || last.getTime() > best.getTime())) {
					best = last;
				}
			}
		} catch (SecurityException e) {
			best = null;
		}
		if (best == null) {
			return result;
		}
		result.locType = BDLocation.TypeNetWorkLocation;
		result.latitude = best.getLatitude();
		result.longitude = best.getLongitude();
		result.derect = best.getBearing();
		if ("all".equals(option.addrType)) {
			Address address = new Address(java.util.Locale.getDefault());
			try {
				List<Address> found = getGeocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
				if (found != null && !found.isEmpty()) {
					address = found.get(0);
				}
			} catch (Exception e) {
				// no address: the fields stay empty
			}
			result.city = orEmpty(address.getLocality());
			result.addrStr = orEmpty(address.getAddressLine(0));
			result.cityCode = orEmpty(address.getPostalCode());
			result.poi = orEmpty(address.getFeatureName());
		}
		return result;
	}

	/** The one Geocoder this stand-in asks (per application), so that a run can set its answers. */
	public static synchronized Geocoder getGeocoder(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (geocoder == null || geocoderContext != app) {
			geocoder = new Geocoder(app);
			geocoderContext = app;
		}
		return geocoder;
	}

	private static String orEmpty(String text) {
		return text == null ? "" : text;
	}
}
