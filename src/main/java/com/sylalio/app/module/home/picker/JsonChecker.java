/*
 * Predicate over a JSON object, telling whether it passes check.
 */
package com.sylalio.app.module.home.picker;

import com.alibaba.fastjson.JSONObject;

public interface JsonChecker {

    boolean check(JSONObject paramJSONObject);

}
