/*
 * Handles a quick pick of a stored location as a JSON item. Nothing happens unless a result
 * callback is set. In city-picking mode the item is sent on as it is; otherwise the province's
 * city list is requested and the selector moves straight to level 2.
 */
package com.sylalio.app.module.common.view;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.home.picker.JsonChecker;

import java.util.HashMap;
import java.util.Map;

final class DistrictSelectFastListener implements JsonChecker {

	final DistrictSelectView view;
	
	DistrictSelectFastListener(DistrictSelectView owner) {
		this.view = owner;
	}
	
	@Override
	public final boolean check(JSONObject json) {
		if(view.resultCallback != null) {
			if(view.selectCity) {
				if(view.resultCallback != null) {
					view.resultCallback.log(json);
				}
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("provinceName", json.getString("PROVINCE_NAME"));
				String url = MainApp.getAppServerUrl() + "/LocationAction/getCityList.do";
				view.cityView.requestData(url, params);
				// This changes the passed object: its CITY_NAME is copied into LABEL_CN so the
				// level display can show the city name.
				json.put("LABEL_CN", json.get("CITY_NAME"));
				view.showLevel(2, json, false);
			}
		}
	    // The result is false on every path.
	    return false;
	}
	
}
