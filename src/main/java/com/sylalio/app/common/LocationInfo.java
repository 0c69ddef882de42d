/*
 * Location record that LocationListener builds from a Baidu network fix and MainApp caches in
 * memory and as JSON in storage. Latitude and longitude are boxed, so they stay null when never
 * set, while direction defaults to 0.
 */
package com.sylalio.app.common;

public class LocationInfo {
	private Double latitude; // 纬度
	private Double longitude; // 经度
	private float direction; // 方向
	private String poi;
	private String city;
	private String cityCode;
	private String address;

	public final Double getLatitude() {
		return latitude;
	}

	public final void setDirection(float direction) {
		this.direction = direction;
	}

	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public final void setPoi(String poi) {
		this.poi = poi;
	}

	public final Double getLongitude() {
		return longitude;
	}

	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public final String getPoi() {
		return this.poi;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getCity() {
		return this.city;
	}

	public final void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public final String getCityCode() {
		return this.cityCode;
	}
	
	public final void setAddress(String address) {
		this.address = address;
	}
}
