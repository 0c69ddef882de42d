/*
 * On click, dismisses the pay result dialog and calls onPayFinished, the same two steps as
 * PayActionListener.
 */
package com.sylalio.app.module.shop.activity;

import android.view.View;

final class PayRetryListener implements View.OnClickListener {
   final PayAct activity;
   
   PayRetryListener(PayAct act) {
      activity = act;
   }
   
   public final void onClick(View v) {
      activity.dismissResultDialog();
      activity.onPayFinished();
   }
}
