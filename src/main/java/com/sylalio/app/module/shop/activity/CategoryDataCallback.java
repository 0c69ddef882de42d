/*
 * Takes a JSON result as the first argument and passes its CATEGORY object to the activity's right
 * list. Calls with no arguments are ignored.
 */
package com.sylalio.app.module.shop.activity;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;

final class CategoryDataCallback implements LogSink {
   final ShopCategoryAct activity;
   
   CategoryDataCallback(ShopCategoryAct act) {
      activity = act;
   }
   
   public final void log(Object... args) {
      if (args != null && args.length > 0) {
         JSONObject rs = (JSONObject) args[0];
         activity.rightList.setDatas(rs.getJSONObject("CATEGORY"));
      }
   }
}
