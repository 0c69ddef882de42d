/*
 * Nested adapter that lists the service items of one booked order, one row per JSON object,
 * showing SERVICE_ITEM_NAME and SERVICE_PRICE formatted as yuan with two decimals. It uses the
 * same row layout and view ids as the order detail service list.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.text.DecimalFormat;

final class OrderTypeBespokeServiceAdapter extends BaseAdapter {

	final OrderTypeBespokeListView owner;
	/**
	 * Assigned directly by the owning list view; null gives zero rows, and notifyDataSetChanged
	 * must be called after each change.
	 */
	JSONArray 	items;

	private OrderTypeBespokeServiceAdapter(OrderTypeBespokeListView owner) {
		this.owner = owner;
	}

	OrderTypeBespokeServiceAdapter(OrderTypeBespokeListView owner, byte b) {
		// The byte argument is unused.
		this(owner);
	}

	@Override
	public final int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderTypeBespokeServiceHolder holder;
		if (convertView == null) {
			holder = new OrderTypeBespokeServiceHolder(owner, (byte) 0);
			convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.act_order_bespoke_item_service, null);
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView.findViewById(R.id.order_bespoke_service_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.order_bespoke_service_price);
		} else {
			holder = (OrderTypeBespokeServiceHolder) convertView.getTag();
		}
		JSONObject obj = items.getJSONObject(position);
		holder.nameView.setText(obj.getString("SERVICE_ITEM_NAME"));
		// A SERVICE_PRICE of 120 shows "￥120.00"; no quantity is applied to the price.
		DecimalFormat df = new DecimalFormat("￥0.00");
		float price = obj.getFloatValue("SERVICE_PRICE");
		holder.priceView.setText(df.format(price));
		return convertView;
	}

}
