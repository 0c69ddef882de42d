/*
 * Plain bean of device facts: identifiers, build strings and screen size in pixels. Its property
 * names come from the getter and setter names, so those names shape the stored JSON.
 */
package com.telbelio.android.common.pojo;

/**
 * Device facts DeviceMgr stores as JSON. The pixel setters keep the spelling their callers use.
 */
public class DeviceInfo {
	/**
	 * Identifiers are kept as text, exactly as given to the setters.
	 */
	private String imei;
	private String imsi;
	private String model;
	/**
	 * Release and SDK level are held as strings, not numbers.
	 */
	private String release;
	private String sdk;
	private String manufacturer;
	/**
	 * Screen height and width in pixels; both stay 0 until set, so a 0 can mean never set.
	 */
	private int heigthPixles;
	private int widthPixles;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getSdk() {
		return sdk;
	}

	public void setSdk(String sdk) {
		this.sdk = sdk;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public int getHeigthPixles() {
		return heigthPixles;
	}

	public void setHeigthPixles(int heigthPixles) {
		this.heigthPixles = heigthPixles;
	}

	public int getWidthPixles() {
		return widthPixles;
	}

	public void setWidthPixles(int widthPixles) {
		this.widthPixles = widthPixles;
	}
}
