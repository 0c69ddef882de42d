/*
 * Handles a pay load response. On success it passes the result object to sendWxPayRequest, and
 * otherwise it shows the server msg as a toast.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class PayLoadHandler extends Handler {
   final PayAct activity;

   PayLoadHandler(PayAct act) {
      activity = act;
   }

   public final void handleMessage(Message message) {
      // 取消加载动画
      MaskHelper.dismiss(activity);
      JSONObject rspObj = JSONObject.parseObject(message.getData().getString(
            "response"));
      if (rspObj.getBooleanValue("success")) {
         JSONObject result = rspObj.getJSONObject("result");
         activity.sendWxPayRequest(result);
      } else {
         Toast.makeText(activity, rspObj.getString("msg"), Toast.LENGTH_SHORT)
               .show();
      }
   }
}
