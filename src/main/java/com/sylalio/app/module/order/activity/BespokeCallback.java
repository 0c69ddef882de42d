/*
 * Routes server responses back to OrderBespokeAct. A result tagged 1 refreshes the activity's tab
 * messages with the response, and any other tag is ignored.
 */
package com.sylalio.app.module.order.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ResponseHandler;

final class BespokeCallback extends ResponseHandler {
    final OrderBespokeAct activity;

    BespokeCallback(OrderBespokeAct orderBespokeAct) {
        activity = orderBespokeAct;
    }

    @Override
    public final void onResult(int what, JSONObject response) {
        switch (what) {
            case 1:
                activity.updateTabMessages(response);
        }
    }
}
