/*
 * Handles message code 10000, whose payload is a JSON string. When the payload's result flag is
 * true, it posts a signed request to the app server's alipayCallback endpoint with the order id,
 * formatted amount and pay type read from the PayAct. Otherwise it shows the returned msg as a
 * toast. The server's reply goes to the activity's responseHandler, and other message codes are
 * ignored.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.utils.Md5Utils;
import com.sylalio.app.common.MainApp;

import java.util.HashMap;
import java.util.Map;

final class AlipayAuthHandler extends Handler {
   final PayAct activity;

   AlipayAuthHandler(PayAct act) {
      activity = act;
   }

   public final void handleMessage(Message message) {
      switch (message.what) {
      case 10000:
         // If parsing yields null, nothing is sent and no toast is shown.
         JSONObject result = JSONObject.parseObject((String) message.obj);
         if (result != null) {
            // 确定成功
            if (result.getBooleanValue("result")) {
               String url;
               Map<String, String> params;
               url = MainApp.getAppServerUrl();
               url = new StringBuilder(String.valueOf(url)).append(
                     "/PayAction/auth/alipayCallback.do").toString();
               params = new HashMap<String, String>();
               // 生成校验字符串
               String securityStr = new StringBuilder(
                     String.valueOf(activity.orderId))
                     .append(activity.moneyFormat.format(activity.payMoney))
                     .append(activity.payType).toString();
               String appid = com.sylalio.app.common.MainApp.appId;
               String secret = MainApp.getEnvProperty("secret", "");
               String appSecret = new StringBuilder(String.valueOf(appid))
                     .append(secret).toString();
               securityStr = new StringBuilder(
                     String.valueOf(Md5Utils.md5(securityStr))).append(appSecret)
                     .toString();
               securityStr = Md5Utils.md5(securityStr);
               // The parameters below use the same formatting as the hashed string. Changing one
               // format without the other makes the sent values and the signature disagree.
               params.put("security", securityStr);
               params.put("orderId",
                     new StringBuilder(String.valueOf(activity.orderId))
                           .toString());
               params.put(
                     "moneyPaid",
                     activity.moneyFormat.format(activity.payMoney));
               params.put(
                     "payType",
                     new StringBuilder(String.valueOf(activity.payType))
                           .toString());
               RequestOptions options = new RequestOptions(url);
               options.priority = 3;
               options.params = params;
               VolleyHttpUtils.post(activity, options, activity.responseHandler);
            } else {
               Toast.makeText(activity, result.getString("msg"),
                     Toast.LENGTH_SHORT).show();
            }
         }
         break;
      }
   }
}
