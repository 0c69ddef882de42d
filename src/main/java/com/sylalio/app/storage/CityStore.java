/*
 * Preference-backed singleton, stored under the name CityDB, that returns the hot city list. It
 * returns the cached JSON array when one is stored, and otherwise the built-in list from
 * CityRepository.
 */
package com.sylalio.app.storage;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.prefs.PreferenceStore;
import com.sylalio.app.data.CityRepository;
import com.sylalio.app.data.HotCityList;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class CityStore extends PreferenceStore{
	
	private static CityStore instance = null;
	
	private HotCityList hotCityList;

	private CityStore(){
		super();
	}
	
	public static CityStore getInstance(){
		if(instance == null){
			instance = new CityStore();
			instance.prefsName = "CityDB";
		}
		return instance;
	}
	
	public final List<JSONObject> getHotCities(Context context){
		String hotCityArray = getString(context, "hotCityKey", null);
		// Nothing cached yet: fall back to the built-in list
		if(!StringUtils.isNotBlank(hotCityArray) || hotCityArray.equals("null")){
			hotCityList = CityRepository.getInstance();
			return hotCityList.getHotCities();
		} else {
			return JSON.parseArray(hotCityArray, JSONObject.class);
		}
	}
	
}
