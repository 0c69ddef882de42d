/*
 * LogSink callback that ignores its arguments and closes the filterPopup of the owning
 * BaseOrderAct each time it is invoked.
 */
package com.sylalio.app.module.order.activity;

import com.telbelio.android.common.logging.LogSink;

final class DismissCallback implements LogSink {
    final BaseOrderAct activity;

    DismissCallback(BaseOrderAct orderAct) {
        activity = orderAct;
    }

    @Override
    public final void log(Object... params) {
        activity.filterPopup.dismiss();
    }
}
