/*
 * Hands a JSON result delivered through the LogSink interface to its BaseOrderAct's onDataLoaded,
 * then closes that activity's filter popup.
 */
package com.sylalio.app.module.order.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

final class BaseOrderResultCallback implements LogSink {
        final BaseOrderAct activity;
        BaseOrderResultCallback(BaseOrderAct activity) {
                this.activity = activity;
        }

        @Override
        public final void log(Object... args) {
                // Only the first argument is read, and it must be a JSONObject or this cast
                // throws.
                JSONObject jsonData = (JSONObject) args[0];
                activity.onDataLoaded(jsonData);
                activity.filterPopup.dismiss();
        }

}
