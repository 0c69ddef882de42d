/*
 * Shows a list of order JSON objects in an ExpandableListView, with each order as a group and the
 * entries of its "items" array as children. The constructor attaches the adapter to the list at
 * once. setOrders replaces the data, reports the new list to refreshCallback, redraws and expands
 * every group. Each child row gets a fresh OrderButtonClickListener for its item and the shared
 * OrderDetailClickListener, and the buttons it shows are chosen by the item's "buttonMark" bits.
 * The share popup and its view are created on demand by the button listener and kept here so every
 * row reuses them.
 */
package com.sylalio.app.module.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.popup.PopupState;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.shop.view.PaySelectShareView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class OrderExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setOrders or getOrders runs. getGroupCount and getChildrenCount treat null as
     * empty, while getGroup and getChild index into it directly.
     */
    private List<JSONObject> orders;

    private ExpandableListView listView;

    /**
     * Listeners cast this to Activity before starting screens, so those taps need an Activity
     * context.
     */
    Context context;

    /**
     * Receives the new list on each setOrders, before the view is refreshed.
     */
    private LogSink refreshCallback;

    /**
     * Called by the confirm button with the adapter and the order item.
     */
    LogSink cancelCallback;

    /**
     * Called by the cancel button with the order item only.
     */
    LogSink actionCallback;
    /**
     * Shared share popup and its view. Both stay null until the first share tap and are then
     * reused for every order.
     */
    PopupState shareDialog;
    PaySelectShareView shareView;
    /**
     * Closes shareDialog when the share view reports action 1 or 2.
     */
    LogSink shareCallback = new OrderActionCallback(this);
    /**
     * One instance serves every child row and finds the row through the view's tag.
     */
    private View.OnClickListener itemClickListener = new OrderDetailClickListener(this);

    public OrderExpandableAdapter(Context context, ExpandableListView listView) {
        super();
        this.context = context;
        this.listView = listView;
        // Attaching here makes the list query counts right away. With orders still null, it sees
        // zero groups.
        this.listView.setAdapter(this);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        JSONObject order = orders.get(groupPosition);
        JSONArray items = order.getJSONArray("items");
        return items.get(childPosition);
    }

    /**
     * Creates and keeps an empty list when none is set. Changes made through the returned list
     * appear only after the adapter is notified, for example through setOrders.
     */
    public final List<JSONObject> getOrders() {
        if (orders == null)
            orders = new ArrayList<JSONObject>();
        return orders;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // For example, group 2, child 5 gives 2005. Ids stay distinct only while every group has
        // fewer than 1000 children.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        OrderChildViewHolder holder;
        // Views are looked up once per inflated row. Recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            holder = new OrderChildViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shop_order_child, null);

            holder.amountText = (TextView) convertView
                    .findViewById(R.id.item_amount_text);
            holder.orderSnText = (TextView) convertView
                    .findViewById(R.id.item_ordersn_text);
            holder.titleText = (TextView) convertView
                    .findViewById(R.id.item_title_text);
            holder.statusText = (TextView) convertView
                    .findViewById(R.id.item_status_text);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.item_image);
            holder.goodsNumText = (TextView) convertView
                    .findViewById(R.id.item_goods_num_text);
            holder.divider = (View) convertView.findViewById(R.id.divide_view2);

            holder.payButton = (Button) convertView
                    .findViewById(R.id.item_pay_btn);
            holder.confirmButton = (Button) convertView
                    .findViewById(R.id.item_confirm_btn);
            holder.cancelButton = (Button) convertView
                    .findViewById(R.id.item_cancel_btn);
            holder.commentButton = (Button) convertView
                    .findViewById(R.id.item_comment_btn);
            holder.shippingButton = (Button) convertView
                    .findViewById(R.id.item_shipping_btn);
            holder.shareButton = (Button) convertView
                    .findViewById(R.id.item_share_btn);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.child_name_text);
            holder.serverNumText = (TextView) convertView
                    .findViewById(R.id.child_serv_text);
            holder.bottomLine = (View) convertView
                    .findViewById(R.id.divide_line3);

            convertView.setTag(holder);
        } else {
            holder = (OrderChildViewHolder) convertView.getTag();
        }

        // Tapping the whole row opens the order detail through the shared listener.
        convertView.setOnClickListener(itemClickListener);

        // Rewritten on every bind because a recycled row may have held a different group or child.
        holder.groupPosition = groupPosition;
        holder.childPosition = childPosition;

        JSONObject orderData = (JSONObject) getGroup(groupPosition);
        JSONArray items = orderData.getJSONArray("items");

        JSONObject item = items.getJSONObject(childPosition);
        // A new listener is built on each bind so the buttons act on the item this row shows now.
        OrderButtonClickListener listener = new OrderButtonClickListener(this, item);
        holder.payButton.setOnClickListener(listener);
        holder.confirmButton.setOnClickListener(listener);
        holder.cancelButton.setOnClickListener(listener);
        holder.shippingButton.setOnClickListener(listener);
        holder.commentButton.setOnClickListener(listener);
        holder.shareButton.setOnClickListener(listener);

        if (item != null && holder != null) {
            DecimalFormat df2 = new DecimalFormat("￥0.00");

            // A relative IMG_PATH is appended to the server image URL with no separator added, for
            // example base + "img/1.jpg".
            String image = item.getString("IMG_PATH");
            if (org.apache.commons.lang3.StringUtils.isNotBlank(image)) {
                if (!image.startsWith("http://") && !image.startsWith("https://"))
                    image = MainApp.getServerImageUrl() + (image);
                ImageHolder imageHolder = new ImageHolder(holder.imageView, image);
                BitmapManager.display(context, imageHolder);
            }

            // Runs for blank paths as well, with R.drawable.default_image set on the holder.
            ImageHolder imageHolder = new ImageHolder(holder.imageView, image);
            imageHolder.setResource(R.drawable.default_image);
            BitmapManager.display(context, imageHolder);

            // Texts are copied as strings straight from the item's keys.
            holder.orderSnText.setText(item.getString("orderSN"));
            holder.amountText.setText(item.getString("orderAmount"));
            holder.serverNumText.setText(item.getString("serverNum"));
            holder.goodsNumText.setText(item.getString("goodsNum"));
            holder.statusText.setText(item.getString("orderStutas"));

            // buttonMark is a set of bit flags: 1 confirm, 2 pay, 4 shipping, 8 cancel, 16
            // comment, 32 share. For example, 6 = 2 | 4 shows pay and shipping. Every button is
            // hidden first so a recycled row does not keep buttons from its previous item.
            int buttonMark = item.getIntValue("buttonMark");
            holder.payButton.setVisibility(View.GONE);
            holder.confirmButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.commentButton.setVisibility(View.GONE);
            holder.shippingButton.setVisibility(View.GONE);
            holder.shareButton.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.GONE);

            if ((buttonMark & 1) > 0) // 确认收货按钮
                holder.confirmButton.setVisibility(View.VISIBLE);
            if ((buttonMark & 2) > 0) // 付款按钮
                holder.payButton.setVisibility(View.VISIBLE);
            if ((buttonMark & 4) > 0) // 物流按钮
                holder.shippingButton.setVisibility(View.VISIBLE);
            if ((buttonMark & 8) > 0) // 取消按钮
                holder.cancelButton.setVisibility(View.VISIBLE);
            if ((buttonMark & 16) > 0) // 去评价按钮
                holder.commentButton.setVisibility(View.VISIBLE);
            if ((buttonMark & 32) > 0) // 分享按钮
                holder.shareButton.setVisibility(View.VISIBLE);

            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // The last child of a group hides its bottom line. For example, with 3 items, child 2
        // hides it.
        if ((holder.childPosition == items.size() - 1)
                && (holder.bottomLine.getVisibility() == View.VISIBLE))
            holder.bottomLine.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        int count = 0;
        if (orders != null) {
            // A group without an "items" array counts as having no children.
            JSONObject order = orders.get(groupPosition);
            JSONArray items = order.getJSONArray("items");
            count = (items == null) ? 0 : items.size();
        }
        return count;
    }


    @Override
    public final Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return (orders == null) ? 0 : orders.size();
    }


    @Override
    public final long getGroupId(int groupPosition) {
        // Group ids are just positions, which hasStableIds then reports as stable.
        return groupPosition;
    }


    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        OrderGroupViewHolder holder;
        if (convertView == null) {
            holder = new OrderGroupViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shop_order_group, null);

            holder.carNameText = (TextView) convertView
                    .findViewById(R.id.car_name_text);
            holder.topLine = (View) convertView.findViewById(R.id.divide_line2);

            convertView.setTag(holder);
        } else {
            holder = (OrderGroupViewHolder) convertView.getTag();
        }

        JSONObject order = (JSONObject) getGroup(groupPosition);
        // Falls back to the shop_order_title_text string when carName is blank or missing.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(order.getString("carName")))
            holder.carNameText.setText(order.getString("carName"));
        else
            holder.carNameText.setText(context.getString(R.string.shop_order_title_text));

        holder.carNameText.setVisibility(View.GONE);

        // Only the first group hides its top divider, so no line appears above the first order.
        if (groupPosition == 0)
            holder.topLine.setVisibility(View.GONE);
        else
            holder.topLine.setVisibility(View.VISIBLE);

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false stops the list's own child click handling. Row taps are served by the
        // OnClickListener set on each row view instead.
        return false;
    }

    public final void setActionCallback(LogSink actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * The order of steps matters: the list is stored, refreshCallback sees it, the view is
     * notified, and then every group is expanded so children show without a tap. A null list
     * leaves zero groups and expands nothing.
     */
    public final void setOrders(List<JSONObject> orders) {
        this.orders = orders;
        if (refreshCallback != null)
            refreshCallback.log(this.orders);

        notifyDataSetChanged();
        for (int i = 0; i < getGroupCount(); i++)
            listView.expandGroup(i);
    }

    public final void setCancelCallback(LogSink cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public final void setRefreshCallback(LogSink refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }
}
