package com.sylalio.app.data;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in hot cities for the province picker: CUID (city code), LABEL_CN (city name) and
 * PROVINCE_NAME, the keys the picker reads.
 */
public final class HotCityList {

	private static final String[][] CITIES = { { "110100", "北京市", "北京市" }, { "310100", "上海市", "上海市" },
			{ "440100", "广州市", "广东省" }, { "440300", "深圳市", "广东省" }, { "330100", "杭州市", "浙江省" },
			{ "320100", "南京市", "江苏省" } };

	public List<JSONObject> getHotCities() {
		List<JSONObject> cities = new ArrayList<JSONObject>();
		for (String[] city : CITIES) {
			JSONObject json = new JSONObject();
			json.put("CUID", city[0]);
			json.put("LABEL_CN", city[1]);
			json.put("PROVINCE_NAME", city[2]);
			cities.add(json);
		}
		return cities;
	}
}
