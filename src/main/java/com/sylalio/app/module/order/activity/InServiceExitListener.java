/*
 * Any button of the dialog this handles finishes OrderInServiceAct and leaves the in-service
 * screen; which button was pressed is not checked.
 */
package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class InServiceExitListener implements android.content.DialogInterface.OnClickListener {
    final OrderInServiceAct activity;

    InServiceExitListener(OrderInServiceAct orderInServiceAct) {
        activity = orderInServiceAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
