/*
 * Order list variant whose rows show order number, car name, phone, service name, mileage and
 * service amount. Loading, paging and click handling come unchanged from
 * OrderTypeAbstractListView.
 */
package com.sylalio.app.module.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.text.DecimalFormat;

public class OrderTypeAllListView extends OrderTypeAbstractListView {

	public OrderTypeAllListView(Context context) {
		super(context);
	}
	
	@Override
	protected final View bindItemView(BaseAdapter adapter, int position, View convertView) {
		
		JSONObject item = (JSONObject) adapter.getItem(position);
		
		OrderTypeAllViewHolder viewHolder;
		if(convertView==null) {
			// First use of a row inflates its layout and caches the text and bar views in the
			// holder tag; recycled rows reuse them.
			viewHolder = new OrderTypeAllViewHolder(this, (byte) 0);
			
			convertView = LayoutInflater.from(getContext()).inflate(2130903185, null);
			
			convertView.setTag(viewHolder);
			

			viewHolder.statusView = (TextView) convertView.findViewById(2131100317);
			
			viewHolder.titleView = (TextView) convertView.findViewById(2131100312);
			viewHolder.subtitleView = (TextView) convertView.findViewById(2131100313);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.order_time);
			viewHolder.amountView = (TextView) convertView.findViewById(2131100315);
			
			viewHolder.countView = (TextView) convertView.findViewById(2131100316);
			
			viewHolder.barView = (OrderBarView) convertView.findViewById(R.id.order_bar);
			
		}else {
			viewHolder = (OrderTypeAllViewHolder) convertView.getTag();
		}
		
		
		// Mileage appears as "N公里" only when positive; zero or missing hides the view.
		int carMileage = item.getIntValue("CAR_MILEAGE");
		if(carMileage>0) {
			viewHolder.statusView.setText(carMileage+"公里");
			viewHolder.statusView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.statusView.setVisibility(View.GONE);
		}
		
		
		viewHolder.titleView.setText(item.getString("ORDER_SN"));
		
		viewHolder.subtitleView.setText(item.getString("CAR_NAME"));
		
		viewHolder.timeView.setText(item.getString("MOBILE_PHONE"));
		viewHolder.amountView.setText(item.getString("SERVICE_NAME"));
		
		//SERVICE_AMOUNT
		
		DecimalFormat df = new DecimalFormat("￥0.00");
		// Formatted with the ￥ prefix and two decimals: 12.5 becomes "￥12.50", and a missing
		// amount reads as 0, shown as "￥0.00".
		float countFloatValue = item.getFloatValue("SERVICE_AMOUNT");
		viewHolder.countView.setText(df.format(countFloatValue));
		
		// The bar view gets the whole order object to render from.
		viewHolder.barView.setData(item);
		return convertView;
	}

}
