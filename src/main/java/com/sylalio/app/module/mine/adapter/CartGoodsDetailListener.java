/*
 * Opens the goods detail screen for the row that was tapped. It reads the goods from the
 * CartGoodsViewHolder stored as the view's tag, so one instance can serve every row. The JSON
 * payload matches the one CartGoodsClickListener sends, but no dialog is dismissed here.
 */
package com.sylalio.app.module.mine.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.shop.activity.GoodsDetailAct;

/**
 * Cart adapter: opens the goods detail page of the tapped item.
 */
final class CartGoodsDetailListener implements View.OnClickListener {
    final CartAdapter cartAdapter;

    CartGoodsDetailListener(CartAdapter cartAdapter) {
        this.cartAdapter = cartAdapter;
    }

    @Override
    public final void onClick(View v) {
        // Any exception is printed and swallowed, so the tap then has no effect. Examples are a
        // view whose tag is not a holder, or a context that is not an Activity.
        try {
            CartGoodsViewHolder holder = (CartGoodsViewHolder) v.getTag();
            int cuid = holder.goods.getGoodsId();
            // Ids of 0 or below skip navigation.
            if (cuid > 0) {
                JSONObject objData = new JSONObject();
                objData.put("cuid", cuid);
                objData.put("hideCar", false);
                String jsonData = objData.toJSONString();

                Bundle data = new Bundle();
                data.putString("data", jsonData);
                ActivityNavigator.start((Activity) cartAdapter.context, GoodsDetailAct.class, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
