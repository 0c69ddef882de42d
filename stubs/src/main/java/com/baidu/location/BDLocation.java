/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location), written from its callers: one fix
 * as LocationClient builds it from android.location (coordinates as the platform gives them, not
 * converted to Baidu's own).
 */
package com.baidu.location;

public class BDLocation {
	public static final int TypeNetWorkLocation = 161;

	int locType;
	double latitude;
	double longitude;
	float derect;
	String poi;
	String city;
	String cityCode;
	String addrStr;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getDerect() {
		return derect;
	}

	public String getPoi() {
		return poi;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
