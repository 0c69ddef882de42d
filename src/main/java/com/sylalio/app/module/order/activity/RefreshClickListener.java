package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class RefreshClickListener implements android.content.DialogInterface.OnClickListener {
    final OrderAuthCodeResultAct activity;

    RefreshClickListener(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every button on the dialog submits the consumption, since which is never checked.
        activity.submitService();
    }
}
