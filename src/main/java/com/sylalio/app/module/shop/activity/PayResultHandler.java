/*
 * Handles order responses for PayAct. Code 5 hides the loading view, stores the order detail,
 * shows the result dialog if the order is already paid, fills the price views and enables the pay
 * button, or toasts and finishes the activity on failure. Code 3 shows the result dialog on
 * success and a toast otherwise.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;

final class PayResultHandler extends Handler {
   final PayAct activity;
   
   PayResultHandler(PayAct act) {
      activity = act;
   }

   public final void handleMessage(Message message) {
      JSONObject rspObj = JSONObject.parseObject(message.getData()
            .getString("response"));
      switch (message.what) {
      case 5:
         // 加载订单详情
         activity.loadingView.setVisibility(View.GONE);
         if (rspObj.getBooleanValue("success")) {
            activity.orderDetail = rspObj.getJSONObject("result");
            boolean isPay = activity.orderDetail.getBooleanValue("ISPAY");
            // 订单已支付
            if (isPay) {
               activity.showPayResultDialog();
            }
            // ORDER_AMOUNT becomes payMoney, the amount that AlipayAuthHandler formats, hashes and
            // sends. It is set even when the order is already paid.
            activity.payMoney = activity.orderDetail.getFloatValue("ORDER_AMOUNT");
            // 订单中已有支付的钱款
            Float moneyPaid = activity.orderDetail.getFloatValue("MONEY_PAID");
            
            DecimalFormat decf = new DecimalFormat("￥0.00");
            // 加法运算的精度会有问题
            activity.totalPriceView.setText(decf.format(moneyPaid.floatValue() + activity.payMoney));
            // 显示支付金额
            activity.payAmountView.setText(decf.format(activity.payMoney));
            // 设置支付按钮事件
            activity.payButton.setOnClickListener(activity);
         } else {
            Toast.makeText(activity, rspObj.getString("msg"),
                  Toast.LENGTH_SHORT).show();
            activity.finish();
         }
         break;
      case 3:
         if (rspObj.getBooleanValue("success")) {
            activity.showPayResultDialog();
         } else {
            Toast.makeText(activity, rspObj.getString("msg"),
                  Toast.LENGTH_SHORT).show();
         }
         break;
      }
   }
}
