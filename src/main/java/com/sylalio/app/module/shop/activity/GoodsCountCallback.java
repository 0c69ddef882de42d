/*
 * Takes a goods count and a can-buy flag as its first two arguments. It shows the count on the
 * shop view only when buying is allowed, or 0 otherwise, then refreshes the brand dialog if one
 * exists.
 */
package com.sylalio.app.module.shop.activity;

import com.telbelio.android.common.logging.LogSink;

final class GoodsCountCallback implements LogSink {
   final ShopCatGoodsAct activity;
   
   GoodsCountCallback(ShopCatGoodsAct act) {
      activity = act;
   }
   
   public final void log(Object... args) {
      Integer num = (Integer) args[0];
      Boolean canBuy = (Boolean) args[1];
      if (canBuy) {
         activity.shopView.setCount(num.intValue());
      } else {
         activity.shopView.setCount(0);
      }
      if (activity.brandDialog != null) {
         activity.brandDialog.refresh();
      }
   }
}
