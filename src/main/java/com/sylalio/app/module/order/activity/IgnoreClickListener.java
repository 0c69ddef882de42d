/*
 * Dialog click handler holding OrderAuthCodeResultAct. Its onClick is empty, so pressing the
 * button causes no change in the activity.
 */
package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class IgnoreClickListener implements android.content.DialogInterface.OnClickListener {
    final OrderAuthCodeResultAct activity;

    IgnoreClickListener(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
