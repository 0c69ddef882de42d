/*
 * Opens GoodsDetailAct when the first argument is the activity's shop view and the second is the
 * chosen item's JSON record. Other sources are ignored.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.activity.ActivityNavigator;

final class GoodsSelectCallback implements LogSink {
   final ShopCatGoodsAct activity;
   
   GoodsSelectCallback(ShopCatGoodsAct act) {
      activity = act;
   }
   
   public final void log(Object... args) {
      if (args[0] == activity.shopView) {
         JSONObject rs = (JSONObject) args[1];
         Bundle extras = new Bundle();
         // CUID, LABEL_CN and BM_CLASS_ID are renamed to cuid, labelCn and bmClassId and passed as
         // one JSON string under the extra key data.
         JSONObject params = new JSONObject();
         params.put("cuid", rs.getString("CUID"));
         params.put("labelCn", rs.getString("LABEL_CN"));
         params.put("bmClassId", rs.getString("BM_CLASS_ID"));
         extras.putString("data", params.toJSONString());
         ActivityNavigator.start(activity, GoodsDetailAct.class, extras);
      }
   }
}
