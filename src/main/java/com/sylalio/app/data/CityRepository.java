package com.sylalio.app.data;

/**
 * Holder of the built-in hot-city list that CityStore falls back to.
 */
public final class CityRepository {

	private static HotCityList instance;

	public static HotCityList getInstance() {
		if (instance == null) {
			instance = new HotCityList();
		}
		return instance;
	}
}
