/*
 * Receives the result of a location request; the LocationInfo passed may be null.
 */
package com.sylalio.app.common;

public interface LocationCallback {

	/**
	 * 处理定位
	 */
	public void onLocation(LocationInfo location);
}
