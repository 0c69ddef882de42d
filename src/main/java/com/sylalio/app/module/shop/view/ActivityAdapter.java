/*
 * Feeds a list with the JSON activity entries in GoodsActivityView.datas, reading that list afresh
 * on every call, so the rows follow whatever the view currently holds. getView reuses rows through
 * an ActivityViewHolder kept in each row's tag, fills the title and text, and maps the COLOR field
 * to one of five title background drawables.
 */
package com.sylalio.app.module.shop.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class ActivityAdapter extends BaseAdapter {

	final GoodsActivityView activityView;

	private ActivityAdapter(GoodsActivityView pActivityView) {
		activityView = pActivityView;
	}

	ActivityAdapter(GoodsActivityView pActivityView, byte ignored) {
		this(pActivityView);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows until datas is set.
		return activityView.datas == null ? 0 : activityView.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return activityView.datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityViewHolder holder = null;
		if (convertView == null) {
			holder = new ActivityViewHolder(activityView);
			// Inflating with a null parent means the item layout's root layout parameters are not
			// resolved against the list.
			convertView = LayoutInflater.from(activityView.getContext()).inflate(
					R.layout.goods_activity_list_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.goods_activity_title);
			holder.textView = (TextView) convertView
					.findViewById(R.id.goods_activity_text);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder stored by setTag when it was first
			// inflated.
			holder = (ActivityViewHolder) convertView.getTag();
		}

		JSONObject item = (JSONObject) getItem(position);

		holder.titleView.setText(item.getString("TITLE"));
		// Zero stays for any other or missing COLOR, and setBackgroundResource(0) removes the
		// title background; for example "RED" selects goods_activity_type_red.
		int resourceId = 0;
		String color = item.getString("COLOR");
		if ("BLUE".equals(color)) {
			resourceId = R.drawable.goods_activity_type_blue;
		} else if ("GREEN".equals(color)) {
			resourceId = R.drawable.goods_activity_type_green;
		} else if ("RED".equals(color)) {
			resourceId = R.drawable.goods_activity_type_red;
		} else if ("YELLOW".equals(color)) {
			resourceId = R.drawable.goods_activity_type_yellow;
		} else if ("BROWN".equals(color)) {
			resourceId = R.drawable.goods_activity_type_brown;
		}
		holder.titleView.setBackgroundResource(resourceId);
		holder.textView.setText(item.getString("TEXT"));

		return convertView;
	}
}
