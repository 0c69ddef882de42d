/*
 * Any dialog button sets result code 100 on OrderEndCheckAct and then finishes it. setResult comes
 * first because the result is delivered when the activity finishes.
 */
package com.sylalio.app.module.order.activity;

import android.content.DialogInterface;

final class EndCheckConfirmListener implements android.content.DialogInterface.OnClickListener {
    final OrderEndCheckAct activity;

    EndCheckConfirmListener(OrderEndCheckAct orderEndCheckAct) {
        activity = orderEndCheckAct;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(100);
        activity.finish();
    }
}
