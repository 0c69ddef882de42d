/*
 * Reads the JSON string stored under "response" in each message's data bundle and dispatches the
 * parsed object to OrderAuthCodeResultAct by msg.what. Code 1 goes to handleValidResult, 2 to
 * onConfirmResult and 3 to onCancelResult; other codes are parsed and then dropped.
 */
package com.sylalio.app.module.order.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class ResultHandler extends Handler {
    final OrderAuthCodeResultAct activity;

    ResultHandler(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    @Override
    public final void handleMessage(Message msg) {
        JSONObject jsonObject = JSONObject.parseObject(msg.getData().getString("response"));
        switch (msg.what) {
            case 1:
                activity.handleValidResult(jsonObject);
                break;

            case 2:
                activity.onConfirmResult(jsonObject);
                break;

            case 3:
                activity.onCancelResult(jsonObject);
                break;
        }
    }
}
