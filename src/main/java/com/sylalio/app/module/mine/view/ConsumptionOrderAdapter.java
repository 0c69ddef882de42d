/*
 * Lists consumption orders from a JSON array, one row per order with its verify time, order
 * number, service code and service amount. setOrders stores the array, creates the inflater and
 * refreshes the list. getView recycles rows through tagged holders.
 */
package com.sylalio.app.module.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class ConsumptionOrderAdapter extends BaseAdapter {
	
	public JSONArray orders;
	private LayoutInflater inflater;
	
	final ConsumptionOrderView orderView;
	
	ConsumptionOrderAdapter(ConsumptionOrderView orderView) {
		this.orderView = orderView;
	}
	
	public final void setOrders(JSONArray orders) {
		this.orders = orders;
		// The inflater is created only here; getCount stays zero while orders is null, so no rows
		// are built before this runs.
		this.inflater = LayoutInflater.from(orderView.getContext());
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so an id identifies a row only within the current array.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConsumptionOrderViewHolder holder;
		// A new row looks up its four TextViews once and tags the holder; recycled rows get that
		// holder back from getTag.
		if (convertView == null) {
			holder = new ConsumptionOrderViewHolder(orderView);
			
			convertView = inflater.inflate(R.layout.mine_consumption_order_list_item, null);
			holder.verifyTimeView = (TextView) convertView.findViewById(R.id.mineConsumptionOrderListItemVerifyTime);
			holder.orderSnView = (TextView) convertView.findViewById(R.id.mineConsumptionOrderListItemOrderSn);
			holder.serviceCodeView = (TextView) convertView.findViewById(R.id.mineConsumptionOrderListItemServiceCode);
			holder.amountView = (TextView) convertView.findViewById(R.id.mineConsumptionOrderListItemAmount);
			
			convertView.setTag(holder);
		} else {
			holder = (ConsumptionOrderViewHolder) convertView.getTag();
		}
		
		final JSONObject order = orders.getJSONObject(position);
		holder.verifyTimeView.setText(order.getString("verifyTime"));
		holder.orderSnView.setText(order.getString("orderSn"));
		holder.serviceCodeView.setText(order.getString("serviceCode"));
		holder.amountView.setText(order.getString("serviceAmount"));
		
		// The row's JSON stays on the holder, where it can be reached through the view's tag.
		holder.order = order;
		
		return convertView;
	}

}
