/*
 * Adapts a JSON array of shipping-tracking entries to a list, showing each entry's time and
 * context text. The first row gets the selected background and the orc color; every other row gets
 * the normal background and the b8 color. setItems replaces the rows as a whole. Each row view
 * keeps an OrderShippingHolder in its tag, so recycled views skip inflation.
 */
package com.sylalio.app.module.mine.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class ShippingOrderAdapter extends BaseAdapter {
	final MineOrderShippingAct activity;
	private JSONArray items;

	ShippingOrderAdapter(final MineOrderShippingAct activity) {
		this.activity = activity;
	}

	public final void setItems(final JSONArray items) {
		this.items = items;
		// Notifying here redraws the list from the new array. A null array gives no rows.
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final OrderShippingHolder holder;
		final View view;

		// New rows are inflated and their views looked up once; recycled rows take the holder from
		// the tag.
		if (convertView == null) {
			holder = new OrderShippingHolder(activity, (byte) 0);
			view = LayoutInflater.from(activity).inflate(R.layout.item_order_shipping, null);
			holder.rootView = view.findViewById(R.id.item_order_shipping_root);
			holder.titleView = (TextView) view.findViewById(R.id.item_order_shipping_title);// 标题
			holder.timeView = (TextView) view.findViewById(R.id.item_order_shipping_time);// 时间
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (OrderShippingHolder) view.getTag();
		}

		final JSONObject item = (JSONObject) getItem(position);

		String time = item.getString("time");// 运输时间
		String content = item.getString("context");// 内容

		holder.timeView.setText(time);
		holder.titleView.setText(content);

		// Both branches set the background and both text colors because a recycled view may come
		// from the other kind of row. Otherwise it would keep its old look; for example, a former
		// first row reused at position 3 would stay highlighted.
		if (position == 0) {
			holder.rootView.setBackgroundResource(R.drawable.order_shipping_ic_selected);
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.orc));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.orc));
		} else {
			holder.rootView.setBackgroundResource(R.drawable.order_shipping_ic_normal);
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.b8));
			holder.timeView.setTextColor(activity.getResources().getColor(R.color.b8));
		}

		return view;
	}
}
