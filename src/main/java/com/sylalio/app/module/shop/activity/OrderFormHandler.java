/*
 * For message code 1, passes the parsed response and the activity's order form view to
 * ShopOrderFormView.handleOrderResponse. Other codes are parsed but otherwise ignored, and every
 * code is read from the response key of the message data.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

final class OrderFormHandler extends Handler {
   final ShopOrderFormAct activity;
   
   OrderFormHandler(ShopOrderFormAct act) {
      activity = act;
   }
   
   @Override
   public void handleMessage(Message message) {
      String response = message.getData().getString("response");
      JSONObject rspObj = JSONObject.parseObject(response);
      switch (message.what) {
      case 1:
         com.sylalio.app.module.shop.view.ShopOrderFormView.handleOrderResponse(activity.orderFormView, rspObj);
         break;
      }
   }
}
