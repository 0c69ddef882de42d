/*
 * Shows the order list for one status. onCreateView reads the "status" argument and builds the
 * matching list view subclass. If that view implements OrderCallback, it is kept as the callback
 * and asked at once to load orders for the status. The two public load methods only forward to
 * that callback, so they do nothing until onCreateView has run.
 */
package com.sylalio.app.module.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.widget.list.MyPullToRefreshListView;
import com.sylalio.app.fragment.BaseFragment;
import com.sylalio.app.module.order.callback.OrderCallback;
import com.sylalio.app.module.order.view.OrderTypeAllListView;
import com.sylalio.app.module.order.view.OrderTypeBespokeListView;
import com.sylalio.app.module.order.view.OrderTypeCommentListView;
import com.sylalio.app.module.order.view.OrderTypeInServiceListView;
import com.sylalio.app.module.order.view.OrderTypePayConfirmListView;
import com.sylalio.app.module.order.view.OrderTypeReceiverListView;
import com.sylalio.app.module.order.view.OrderTypeToReceiverListView;
import com.sylalio.app.module.order.view.OrderTypeToServiceListView;

public class OrderListFrag extends BaseFragment {

    /**
     * Set from the "status" argument in onCreateView. It stays null when there are no arguments,
     * which selects the all-orders list.
     */
    private String status;
    private OrderCallback callback;

    /**
     * Dropped silently when no callback is stored: before onCreateView, or when the chosen list
     * view is not an OrderCallback.
     */
    public final void loadOrders() {
        if (null != this.callback) this.callback.onResult(status);
    }

    /**
     * Same as loadOrders, but passes extra request parameters to the callback along with the
     * status.
     */
    public final void loadOrdersData(JSONObject requestParam) {
        if (null != this.callback) this.callback.onResult(status, requestParam);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle != null) {
            status = bundle.getString("status");
        }

        MyPullToRefreshListView listView = null;
        // Two pairs of statuses share a view class: to_bespoke and bespoke both use the bespoke
        // list, and to_pay_confirm and to_paied both use the pay-confirm list. A missing or
        // unknown status falls through to the all-orders list.
        if ("to_recever".equals(this.status)) { // 待收貨
            listView = new OrderTypeToReceiverListView(getActivity());
        } else if ("recever".equals(this.status)) { // 已收貨
            listView = new OrderTypeReceiverListView(getActivity());
        } else if ("to_service".equals(this.status)) { // 即將服務
            listView = new OrderTypeToServiceListView(getActivity());
        } else if ("in_service".equals(this.status)) { // 服務中
            listView = new OrderTypeInServiceListView(getActivity());
        } else if ("to_reply".equals(this.status)) { // 待評價
            listView = new OrderTypeCommentListView(getActivity());
        } else if ("to_bespoke".equals(this.status)) { // 待預約
            listView = new OrderTypeBespokeListView(getActivity());
        } else if ("bespoke".equals(this.status)) { // 已預約
            listView = new OrderTypeBespokeListView(getActivity());
        } else if ("to_pay_confirm".equals(this.status)) { // 待收款
            listView = new OrderTypePayConfirmListView(getActivity());
        } else if ("to_paied".equals(this.status)) { // 已支付
            listView = new OrderTypePayConfirmListView(getActivity());
        } else {
            listView = new OrderTypeAllListView(getActivity());
        }

        // The list view is its own data loader, so loadOrders can ask it to fetch orders before
        // the view is even returned to the fragment.
        if (listView instanceof OrderCallback) {
            this.callback = (OrderCallback) listView;
        }
        loadOrders();
        return listView;
    }
}
