/*
 * Reacts when the user picks an entry from a JSON item passed as the first argument; a null item
 * is ignored. In city-picking mode it reports the chosen city; otherwise it treats the item as a
 * province, asks for that province's cities and moves the selector to its next level.
 */
package com.sylalio.app.module.common.view;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

final class DistrictSelectCallback implements LogSink {

	final DistrictSelectView view;
	
	DistrictSelectCallback(DistrictSelectView owner) {
		this.view = owner;
	}
	
	@Override
	public final void log(Object... args) {
		JSONObject json = (JSONObject) args[0];
		if(json != null) {
			if(view.selectCity) {
				if(view.resultCallback != null) {
					// The result holds only two keys: CITY from the item's CUID and CITY_NAME from
					// its LABEL_CN.
					JSONObject city = new JSONObject();
					city.put("CITY" ,json.getString("CUID"));
					city.put("CITY_NAME", json.getString("LABEL_CN"));
					view.resultCallback.log(city);
				}
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("provinceName", json.getString("PROVINCE_NAME"));
				String url = MainApp.getAppServerUrl() + "/LocationAction/getCityList.do";
				// The city list is requested before the level is shown, with PROVINCE_NAME sent as
				// provinceName.
				view.cityView.requestData(url, params);
				view.showLevel(2, json, false);
			}
		}
	}
}
