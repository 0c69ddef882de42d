/*
 * Stand-in for Baidu location's LocationClientOption (com.baidu.location), written from its callers.
 * LocationClient only reads addrType ("all" asks for the address) and the app reads scanSpan back;
 * the other settings are accepted and ignored.
 */
package com.baidu.location;

public class LocationClientOption {
	String addrType;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public int getScanSpan() {
		return scanSpan;
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}
}
