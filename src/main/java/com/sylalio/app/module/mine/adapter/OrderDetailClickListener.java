/*
 * Shared row click handler for order children. It reads the row's group and child positions from
 * the holder tag and looks up items[childPosition] of that order. It then opens the order detail
 * screen for a result with request code 10401, passing the ORDER_ID as an int under "orderId".
 */
package com.sylalio.app.module.mine.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.mine.activity.MineOrderDetailAct;

final class OrderDetailClickListener implements View.OnClickListener {
    OrderDetailClickListener(OrderExpandableAdapter orderAdapter) {
        this.orderAdapter = orderAdapter;
    }

    final OrderExpandableAdapter orderAdapter;

    @Override
    public final void onClick(View view) {
        OrderChildViewHolder holder = (OrderChildViewHolder) view.getTag();

        JSONObject order = (JSONObject) orderAdapter.getGroup(holder.groupPosition);
        JSONArray items = order.getJSONArray("items");

        JSONObject item = items.getJSONObject(holder.childPosition);
        // ORDER_ID is read as an int here, while the button listener reads it as a String.
        // getIntValue yields 0 when the key is missing.
        int orderId = item.getIntValue("ORDER_ID");

        Bundle data = new Bundle();
        data.putInt("orderId", orderId);
        ActivityNavigator.startForResult((Activity) orderAdapter.context,
                MineOrderDetailAct.class, data, 10401);
    }
}
