/*
 * Handles the six action buttons of one order child row. getChildView builds one listener per bind
 * around that row's item JSON, and the listener dispatches on the id of the clicked button.
 * Confirm and cancel delegate to LogSinks held on the adapter. Shipping, pay and comment start
 * screens for a result with request code 10601. Share reuses a single popup kept on the adapter
 * across all rows.
 */
package com.sylalio.app.module.mine.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.mine.activity.MineOrderShippingAct;
import com.sylalio.app.module.mine.activity.MineToCommentAct;
import com.sylalio.app.module.shop.activity.PayAct;
import com.sylalio.app.module.shop.view.PaySelectShareView;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.utils.PopupDialog;

final class OrderButtonClickListener implements View.OnClickListener {
    final OrderExpandableAdapter adapter;

    /**
     * item is the element of the order's "items" array that the row shows.
     */
    public OrderButtonClickListener(OrderExpandableAdapter orderAdapter, JSONObject item) {
        this.adapter = orderAdapter;

        this.order = item;
    }

    private JSONObject order;

    @Override
    public final void onClick(View v) {
        Bundle data;
        switch (v.getId()) {
            case R.id.item_confirm_btn: // 确认收货
                // The confirm button passes both the adapter and the order to cancelCallback. It
                // does nothing if either the order or the callback is null.
                if (order != null && adapter.cancelCallback != null) {
                    adapter.cancelCallback.log(adapter, order);
                }
                break;

            case R.id.item_shipping_btn: // 物流
                data = new Bundle();
                // The whole order JSON is passed as a string under "data".
                data.putString("data", order.toString());
                ActivityNavigator.startForResult((Activity) adapter.context,
                        MineOrderShippingAct.class, data, 10601);
                break;

            case R.id.item_pay_btn: // 付款
                // Pay sends the ORDER_ID text together with "from" set to "orderView".
                String orderId = order.getString("ORDER_ID");
                data = new Bundle();
                data.putString("orderId", orderId);
                data.putString("from", "orderView");
                ActivityNavigator.startForResult((Activity) adapter.context,
                        PayAct.class, data, 10601);
                break;

            case R.id.item_cancel_btn: // 取消
                // Cancel passes only the order, and it goes to actionCallback rather than
                // cancelCallback.
                if (order != null && adapter.actionCallback != null)
                    adapter.actionCallback.log(order);
                break;

            case R.id.item_comment_btn: // 去评价
                // The comment screen receives only the ORDER_ID text.
                orderId = order.getString("ORDER_ID");

                data = new Bundle();
                data.putString("orderId", orderId);
                ActivityNavigator.startForResult((Activity) adapter.context,
                        MineToCommentAct.class, data, 10601);
                break;

            case R.id.item_share_btn: // 分享
                // Built on the first share tap and kept on the adapter. Each tap gives it the
                // tapped order.
                if (adapter.shareDialog == null) {
                    adapter.shareView = new PaySelectShareView(adapter.context);
                    // The view reports its actions to shareCallback, which closes shareDialog when
                    // it gets action 1 or 2.
                    adapter.shareView.setrListener(adapter.shareCallback);
                    adapter.shareDialog = new PopupState(adapter.shareView);
                }
                orderId = order.getString("ORDER_ID");
                // setData is called before show, so a reused popup shows the order that was just
                // tapped rather than the previous one.
                adapter.shareView.setData(order, orderId);

                PopupDialog.show(adapter.context, adapter.shareDialog);
                break;
        }

    }
}
