/*
 * Lists an order's goods on the pay-confirm view. Each row shows the goods name; a detail line
 * with serial number, quantity and unit price; and the line total, formatted with a ￥ prefix and
 * two decimals. goods is read as it stands, and null shows no rows.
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

final class PayGoodsAdapter extends BaseAdapter {
	
	/**
	 * Assigned directly with no refresh here, so a new value shows only after
	 * notifyDataSetChanged.
	 */
	JSONArray goods;
	
	final OrderTypePayConfirmListView payView;
	
	PayGoodsAdapter(OrderTypePayConfirmListView view) {
		this.payView = view;
	}

	@Override
	public int getCount() {
		return goods == null ? 0 : goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayGoodsHolder holder = null;
		if(convertView == null) {
			holder = new PayGoodsHolder(payView);
			convertView = LayoutInflater.from(payView.getContext()).inflate(R.layout.order_pay_confirm_list_item, null);
			convertView.setTag(holder);
			
			// 商品名称
			holder.name = (TextView) convertView.findViewById(R.id.order_pay_confirm_goods_name);
			// 商品详细信息
			holder.detail = (TextView) convertView.findViewById(R.id.order_pay_confirm_goods_detail);
			// 商品价格
			holder.price = (TextView) convertView.findViewById(R.id.order_pay_confirm_goods_price);
		} else {
			holder = (PayGoodsHolder) convertView.getTag();
		}
		
		// 获取当前商品信息
		final JSONObject item = goods.getJSONObject(position);
		
		holder.name.setText(item.getString("GOODS_NAME"));
		
		// Example: a price of 12.5 with a number of 3 gives 37.5, shown as ￥37.50; a missing price
		// or number reads as 0 and gives ￥0.00.
		final DecimalFormat df = new DecimalFormat("￥0.00");
		final float price = item.getFloatValue("GOODS_PRICE");
		final int number = item.getIntValue("GOODS_NUMBER");
		holder.price.setText(df.format(price * number));
		
		final StringBuffer sb = new StringBuffer();
		// The detail line appends the raw strings, so a missing field shows as the text null.
		sb.append(payView.getResources().getString(R.string.order_pay_confirm_goods_sn)).append(item.getString("GOODS_SN")).append("    ");
		sb.append(payView.getResources().getString(R.string.order_pay_confirm_goods_num)).append(item.getString("GOODS_NUMBER")).append("    ");
		sb.append(payView.getResources().getString(R.string.order_pay_confirm_goods_price)).append(item.getString("GOODS_PRICE"));
		
		holder.detail.setText(sb.toString());
		
		return convertView;
	}

}
