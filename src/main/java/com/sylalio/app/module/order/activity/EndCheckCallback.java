/*
 * Dispatches OrderEndCheckAct's server responses by request tag. Tag 1 shows the fetched service
 * check items and tag 3 passes on a submit result; any other tag is dropped.
 */
package com.sylalio.app.module.order.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class EndCheckCallback extends ResponseHandler {
    final OrderEndCheckAct activity;

    EndCheckCallback(OrderEndCheckAct orderEndCheckAct) {
        activity = orderEndCheckAct;
    }

    @Override
    public final void onResult(int what, JSONObject response) {
        switch (what) {
            case 1:
                activity.showServiceCheck(response);
                break;

            case 3:
                activity.handleSubmitResult(response);
                break;
        }
    }
}
