/*
 * On click, finishes GoodsDetailAct and then dismisses the activity's dialog when one is set.
 * Finishing happens first.
 */
package com.sylalio.app.module.shop.activity;

import android.view.View;

final class GoodsDetailCloseListener implements View.OnClickListener {
   final GoodsDetailAct activity;
   
   GoodsDetailCloseListener(GoodsDetailAct act) {
      activity = act;
   }
   
   public final void onClick(View view) {
      activity.finish();
      if (activity.dialogCallback != null) {
         activity.dialogCallback.dismiss();
      }
   }
}
