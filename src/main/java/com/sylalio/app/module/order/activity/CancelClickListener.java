/*
 * Dialog click handler holding OrderAuthCodeResultAct. Its onClick body is empty, so a click
 * causes no change in the activity.
 */
package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final OrderAuthCodeResultAct activity;

    CancelClickListener(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
