/*
 * Shows the first argument, prefixed with a yuan sign, in the activity's total price view. Calls
 * with no arguments are ignored.
 */
package com.sylalio.app.module.shop.activity;

import com.telbelio.android.common.logging.LogSink;

final class OrderPriceCallback implements LogSink {
   final ShopOrderFormAct activity;
   
   OrderPriceCallback(ShopOrderFormAct act) {
      activity = act;
   }
   
   public void log(Object... args) {
      if (args != null && args.length > 0) {
         activity.totalPriceView.setText("￥" + args[0]);
      }
   }
}
