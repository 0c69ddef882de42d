/*
 * Converts a string map into request parameters, adding one name-value pair per entry whose value
 * is not blank; null, empty and whitespace-only values are dropped.
 */
package com.telbelio.android.common.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public final class RequestParamsBuilder {
	public static com.lidroid.xutils.http.d buildParams(Map<String,String> kv){
		com.lidroid.xutils.http.d params = new com.lidroid.xutils.http.d();
		Iterator<String> iterator = kv.keySet().iterator();
		while(iterator.hasNext()){
			String k = iterator.next();
			String v = kv.get(k);
			if(org.apache.commons.lang3.StringUtils.isNotBlank(v)){
				// When no value is kept, d stays null rather than becoming an empty list.
				if (params.d == null) {
					params.d = new ArrayList<>();
				}
				params.d.add(new BasicNameValuePair(k, v));
			}
		}
		return params;
	}

}
