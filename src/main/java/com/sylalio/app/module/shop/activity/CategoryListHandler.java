/*
 * Handles category responses for ShopCategoryAct. For message code 1 with success true, it marks
 * the activity loaded, fills the left list from the result array and hides the no-network view.
 * Otherwise it shows the server msg as a toast. The response is parsed from the message data
 * before the code is checked.
 */
package com.sylalio.app.module.shop.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class CategoryListHandler extends Handler {
   final ShopCategoryAct activity;
   
   CategoryListHandler(ShopCategoryAct act) {
      activity = act;
   }
   
   @Override
   public void handleMessage(Message msg) {
      String response = msg.getData().getString("response");
      JSONObject rspObj = JSONObject.parseObject(response);
   
      switch (msg.what) {
      // 分类列表
      case 1:
         if (rspObj.getBooleanValue("success")) {
            activity.markLoaded();
            JSONArray rs = rspObj.getJSONArray("result");
            activity.leftList.setDatas(rs);
            
            activity.noNetworkView.setVisibility(View.GONE);
         } else {
            Toast.makeText(activity, rspObj.getString("msg"),
                  Toast.LENGTH_SHORT).show();
         }
         break;
      }
   }
}
