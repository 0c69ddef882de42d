/*
 * Reacts to invoice actions. When the first argument is the Integer 1 and the second is a Boolean
 * false, it copies the invoice view's info into the order form view. A true value or any other
 * argument shape changes nothing.
 */
package com.sylalio.app.module.shop.activity;

import com.telbelio.android.common.logging.LogSink;

final class InvoiceCallback implements LogSink {
   final ShopOrderFormAct activity;
   
   InvoiceCallback(ShopOrderFormAct act) {
      activity = act;
   }

   public void log(Object... args) {
      if (args.length > 1) {
         if (args[0] instanceof Integer) {
            switch (Integer.parseInt(args[0] + "")) {
            case 1:
               // action: 发票动作
               if (args[1] instanceof Boolean) {
                  boolean close = Boolean.parseBoolean(args[1] + "");
                  if (!close) {
                     activity.orderFormView.setInvoiceInfo(activity.invoiceView
                           .getInvoiceInfo());
                  }
               }
               break;
            }
         }
      }
   }
}
