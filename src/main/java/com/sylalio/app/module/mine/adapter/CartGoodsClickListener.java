/*
 * Opens the goods detail screen for the goods captured when the listener was built, not for the
 * goods of the tapped view. It passes a JSON string {"cuid": id, "hideCar": false} under the
 * bundle key "data". Afterwards it dismisses the adapter's dialog if one exists.
 */
package com.sylalio.app.module.mine.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.mine.pojo.CartGoods;
import com.sylalio.app.module.shop.activity.GoodsDetailAct;

/**
 * Cart adapter: opens the detail page of the given goods and dismisses the dialog.
 */
final class CartGoodsClickListener implements View.OnClickListener {
    final CartAdapter cartAdapter;

    private final CartGoods goods;

    CartGoodsClickListener(CartAdapter cartAdapter, CartGoods cartGoods) {
        this.cartAdapter = cartAdapter;

        this.goods = cartGoods;
    }

    @Override
    public final void onClick(View v) {
        int cuid = goods.getGoodsId();
        // Only positive ids navigate. For an id of 0 or below, the dialog is still dismissed.
        if (cuid > 0) {
            JSONObject objData = new JSONObject();
            objData.put("cuid", cuid);
            objData.put("hideCar", false);
            String jsonData = objData.toJSONString();

            Bundle data = new Bundle();
            data.putString("data", jsonData);
            // The adapter context is cast to Activity to start the screen.
            ActivityNavigator.start((Activity) cartAdapter.context, GoodsDetailAct.class, data);
        }

        if (cartAdapter.dialog != null) cartAdapter.dialog.dismiss();
    }
}
