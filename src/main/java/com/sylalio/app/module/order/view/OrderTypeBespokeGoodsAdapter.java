/*
 * Nested adapter that lists the goods of one booked order. Each row shows the goods name, the line
 * total of price times quantity, and a detail line of three labels from string resources, each
 * followed by the GOODS_SN, GOODS_NUMBER or GOODS_PRICE value.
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

final class OrderTypeBespokeGoodsAdapter extends BaseAdapter {

	final OrderTypeBespokeListView owner;
	/**
	 * Set directly by the owner, which must call notifyDataSetChanged afterwards; null means no
	 * rows.
	 */
	JSONArray 	items;

	private OrderTypeBespokeGoodsAdapter(OrderTypeBespokeListView owner) {
		this.owner = owner;
	}

	OrderTypeBespokeGoodsAdapter(OrderTypeBespokeListView owner, byte b) {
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
		OrderTypeBespokeGoodsHolder holder;
		// The three text views are looked up only for a newly inflated row; a recycled row reuses
		// the holder from its tag.
		if (convertView == null) {
			holder = new OrderTypeBespokeGoodsHolder(owner, (byte) 0);
			convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.act_order_bespoke_item_goods, null);
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView.findViewById(R.id.order_bespoke_goods_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.order_bespoke_goods_price);
			holder.detailView = (TextView) convertView.findViewById(R.id.order_bespoke_goods_detail);
		} else {
			holder = (OrderTypeBespokeGoodsHolder) convertView.getTag();
		}
		JSONObject obj = items.getJSONObject(position);
		holder.nameView.setText(obj.getString("GOODS_NAME"));
		DecimalFormat df = new DecimalFormat("￥0.00");
		float price = obj.getFloatValue("GOODS_PRICE");
		int number = obj.getIntValue("GOODS_NUMBER");
		// A GOODS_PRICE of 12.5 with a GOODS_NUMBER of 3 shows "￥37.50".
		holder.priceView.setText(df.format(price * number));
		StringBuffer details = new StringBuffer();
		// Values come from getString, so the unit price appears as sent, such as 12.5 rather than
		// ￥12.50; four spaces separate the labelled parts.
		details.append(owner.getResources().getString(R.string.order_bespoke_item_goods_sn)).append(obj.getString("GOODS_SN")).append("    ");
		details.append(owner.getResources().getString(R.string.order_bespoke_item_goods_number)).append(obj.getString("GOODS_NUMBER")).append("    ");
		details.append(owner.getResources().getString(R.string.order_bespoke_item_goods_price)).append(obj.getString("GOODS_PRICE"));
		holder.detailView.setText(details.toString());
		return convertView;
	}

}
