/*
 * On click, opens the cart through GoodsDetailAct, then dismisses the activity's dialog if one is
 * set.
 */
package com.sylalio.app.module.shop.activity;

import android.view.View;

final class GoodsDetailActionListener implements View.OnClickListener {
   final GoodsDetailAct activity;
   
   GoodsDetailActionListener(GoodsDetailAct act) {
      activity = act;
   }
   
   public final void onClick(View view) {
      activity.openCart();
      if (activity.dialogCallback != null) {
         activity.dialogCallback.dismiss();
      }
   }
}
