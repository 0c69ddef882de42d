/*
 * Any button of the dialog this handles calls ensureHeaderView on OrderInServiceAct, without
 * checking which button was pressed.
 */
package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class InServiceRefreshListener implements android.content.DialogInterface.OnClickListener {
    final OrderInServiceAct activity;

    InServiceRefreshListener(OrderInServiceAct orderInServiceAct) {
        activity = orderInServiceAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.ensureHeaderView();
    }
}
