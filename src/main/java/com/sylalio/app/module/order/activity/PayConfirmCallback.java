/*
 * Passes OrderPayConfirmAct's server responses tagged 1 to showOrderCounts, which receives the
 * whole JSON response. Responses with any other tag are ignored.
 */
package com.sylalio.app.module.order.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class PayConfirmCallback extends ResponseHandler {
    final OrderPayConfirmAct activity;

    PayConfirmCallback(OrderPayConfirmAct orderPayConfirmAct) {
        activity = orderPayConfirmAct;
    }

    @Override
    public final void onResult(int what, JSONObject response) {
        switch (what) {
            case 1:
                activity.showOrderCounts(response);
        }
    }
}
