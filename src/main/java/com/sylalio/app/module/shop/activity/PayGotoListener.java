/*
 * On click, dismisses the result dialog. If the data holds no gotoData, it calls onPayFinished.
 * Otherwise it opens the page named by gotoData's PATH through JSMgr and passes the whole gotoData
 * object along.
 */
package com.sylalio.app.module.shop.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.manager.JSMgr;

final class PayGotoListener implements View.OnClickListener {
   final PayAct activity;
   private final JSONObject data;

   PayGotoListener(PayAct act, JSONObject data) {
      activity = act;
      this.data = data;
   }

   public final void onClick(View v) {
      activity.dismissResultDialog();
      if (!data.containsKey("gotoData")) {
         activity.onPayFinished();
      } else {
         JSONObject gotoData = data.getJSONObject("gotoData");
         JSMgr jsMgr = new JSMgr(activity);
         jsMgr.toAct(gotoData.getString("PATH"), gotoData);
      }
   }
}
