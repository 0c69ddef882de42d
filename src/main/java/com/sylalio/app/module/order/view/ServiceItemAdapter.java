/*
 * Lists an order's service items on the pay-confirm view. Each row shows the service name and its
 * price, formatted with a ￥ prefix and two decimals. services is assigned from outside with no
 * refresh here and is read as it stands; null shows no rows.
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

final class ServiceItemAdapter extends BaseAdapter {
	
	JSONArray services;
	
	final OrderTypePayConfirmListView payView;
	
	ServiceItemAdapter(OrderTypePayConfirmListView view) {
		this.payView = view;
	}

	@Override
	public int getCount() {
		return services == null ? 0 : services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceItemHolder holder = null;
		if(convertView == null) {
			holder = new ServiceItemHolder(payView);
			convertView = LayoutInflater.from(payView.getContext()).inflate(R.layout.order_pay_confirm_list_item_2, null);
			convertView.setTag(holder);
			
			// 服务名称
			holder.name = (TextView) convertView.findViewById(R.id.order_pay_confirm_service_name);
			// 服务价格
			holder.price = (TextView) convertView.findViewById(R.id.order_pay_confirm_service_price);
		} else {
			holder = (ServiceItemHolder) convertView.getTag();
		}
		
		final JSONObject item = services.getJSONObject(position);
		
		holder.name.setText(item.getString("SERVICE_ITEM_NAME"));
		
		final DecimalFormat df = new DecimalFormat("￥0.00");
		// Unlike the goods rows, the price is not multiplied by a quantity. A missing
		// SERVICE_PRICE reads as 0 and shows ￥0.00, and 88 shows as ￥88.00.
		final float price = item.getFloatValue("SERVICE_PRICE");
		holder.price.setText(df.format(price));
		
		return convertView;
	}

}
