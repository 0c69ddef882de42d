/*
 * Any button of the dialog this handles closes OrderAuthCodeResultAct, because onClick finishes
 * the activity without checking which button was pressed.
 */
package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class FinishClickListener implements android.content.DialogInterface.OnClickListener {
    final OrderAuthCodeResultAct activity;

    FinishClickListener(OrderAuthCodeResultAct orderAuthCodeResultAct) {
        activity = orderAuthCodeResultAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
