/*
 * Routes a pick from one of the three lists of the district selector. The first argument is the
 * list that raised it and the second the chosen JSON item. Province picks move the selector on to
 * level 1, city picks either finish the choice or move on to level 2, and district picks are
 * passed as they are to the result callback. A source that matches no list is ignored.
 */
package com.sylalio.app.module.common.view;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

final class DistrictSelectDispatcher implements LogSink {

	final DistrictSelectView view;
	
	private DistrictSelectDispatcher(DistrictSelectView owner) {
		this.view = owner;
	}

	DistrictSelectDispatcher(DistrictSelectView owner, byte marker) {
		this(owner);
	}
	
	@Override
	public final void log(Object... args) {
		Object src = args[0];
		// Sources are compared by identity with the view's own list fields.
		if(src == view.provinceView) {
			JSONObject json = (JSONObject) args[1];
			view.showLevel(1, json, false);
		} else if(src == view.cityView) {
			JSONObject json = (JSONObject) args[1];
			if(view.selectCity) {
				if(view.resultCallback != null) {
					// The city result is cut down to CITY from CUID and CITY_NAME from LABEL_CN.
					JSONObject city = new JSONObject();
					city.put("CITY" ,json.getString("CUID"));
					city.put("CITY_NAME", json.getString("LABEL_CN"));
					view.resultCallback.log(city);
				}
			} else {
				view.showLevel(2, json, false);
			}
		} else if(src == view.districtView) {
			JSONObject json = (JSONObject) args[1];
			if(view.resultCallback != null) {
				view.resultCallback.log(json);
			}
		}
	}
}
