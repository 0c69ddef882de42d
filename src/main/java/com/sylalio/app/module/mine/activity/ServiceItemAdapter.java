/*
 * Adapts a JSON array of service items to a list, showing each item's SERVICE_ITEM_NAME and its
 * SERVICE_PRICE formatted as a currency amount. The items field is package-visible and has no
 * setter that notifies the list. Each row caches its two text views in a ServiceItemHolder stored
 * as the view's tag.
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

import java.text.DecimalFormat;

final class ServiceItemAdapter extends BaseAdapter {
	final AccountDetailAct activity;
	JSONArray items;

	ServiceItemAdapter(final AccountDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null array gives zero rows.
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
		final ServiceItemHolder holder;
		final View view;
		if (convertView == null) {
			holder = new ServiceItemHolder(activity);
			view = LayoutInflater.from(activity).inflate(R.layout.mine_extra_pay_detail_item, null);
			// Only newly inflated rows look up their views; recycled rows reuse the holder from
			// the tag.
			view.setTag(holder);
			holder.nameView = (TextView) view.findViewById(R.id.extra_pay_detail_service_name);
			holder.priceView = (TextView) view.findViewById(R.id.extra_pay_detail_service_price);
		} else {
			view = convertView;
			holder = (ServiceItemHolder) convertView.getTag();
		}

		final JSONObject item = items.getJSONObject(position);
		holder.nameView.setText(item.getString("SERVICE_ITEM_NAME"));

		// The pattern always prints two decimals, so a price of 12.5 shows as "￥12.50" and 3 shows
		// as "￥3.00".
		final DecimalFormat priceFormat = new DecimalFormat("￥0.00");
		final float price = item.getFloatValue("SERVICE_PRICE");
		// 服务项金额
		holder.priceView.setText(priceFormat.format(price));
		return view;
	}
}
