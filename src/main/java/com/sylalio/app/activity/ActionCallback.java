/*
 * Callback receiving a path string and JSON data; WebviewCallback implements it.
 */
package com.sylalio.app.activity;

import com.alibaba.fastjson.JSONObject;

public interface ActionCallback {
	void onAction(String PATH, JSONObject jsData);
}
