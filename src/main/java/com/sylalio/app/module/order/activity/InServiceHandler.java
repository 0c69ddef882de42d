/*
 * Reads the JSON string stored under "response" in each message's data bundle and passes the
 * parsed object to OrderInServiceAct by msg.what. Code 1 shows the service, 2 handles a save
 * result and 3 handles a completion result; other codes are parsed and then dropped.
 */
package com.sylalio.app.module.order.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class InServiceHandler extends Handler {
    final OrderInServiceAct activity;

    InServiceHandler(OrderInServiceAct orderInServiceAct) {
        activity = orderInServiceAct;
    }

    @Override
    public final void handleMessage(Message msg) {
        JSONObject jsonObject = JSONObject.parseObject(msg.getData().getString("response"));
        switch (msg.what) {
            case 1:
                activity.showInService(jsonObject);
                break;

            case 2:
                activity.handleSaveResult(jsonObject);
                break;

            case 3:
                activity.handleCompleteResult(jsonObject);
                break;
        }
    }
}
