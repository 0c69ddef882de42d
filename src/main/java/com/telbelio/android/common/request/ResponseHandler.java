/*
 * Handler that reads the "response" string from each message's data, parses it with fastjson, and
 * passes it with message.what to onResult, which does nothing unless a subclass overrides it.
 */
package com.telbelio.android.common.request;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class ResponseHandler extends Handler {
    public void onResult(int i, JSONObject jsonObject) {
    }

    @Override
    public void handleMessage(Message message) {
        JSONObject parseObject = JSONObject.parseObject(message.getData().getString("response"));
        String string = parseObject.getString("params");
        if (org.apache.commons.lang3.StringUtils.isNotBlank(string)) {
            JSON.parseObject(string);
        }
        onResult(message.what, parseObject);
        super.handleMessage(message);
    }
}
