/*
 * Binds category JSON objects to the left-hand category list, showing each CAT_NAME and
 * highlighting the row whose position equals the owning ShopCategoryLeftList's selectedIndex.
 * setData swaps the array and refreshes the list itself. Rows are recycled through
 * ShopCategoryLeftHolder, and their colours are resolved through the list's resources.
 */
package com.sylalio.app.module.shop.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class ShopCategoryLeftAdapter extends BaseAdapter {
	private JSONArray data = new JSONArray();
	private LayoutInflater inflater;

	final ShopCategoryLeftList list;

	public ShopCategoryLeftAdapter(ShopCategoryLeftList list, Context context) {
		super();
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * A null array is accepted; getCount then reports zero rows.
	 */
	public final void setData(JSONArray data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return null != data ? data.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null != data ? data.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ShopCategoryLeftHolder holder;
		if (null == convertView) {
			holder = new ShopCategoryLeftHolder(this);
			convertView = inflater.inflate(R.layout.c_shop_category_left_item,
					null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.indicator = convertView.findViewById(R.id.indicator);
			convertView.setTag(holder);
		} else {
			holder = (ShopCategoryLeftHolder) convertView.getTag();
		}

		// Both branches set the background and the text colour because a recycled row may still
		// carry another position's highlight. The highlight depends only on selectedIndex as read
		// at bind time, so the list must rebind for a new selection to show.
		if (position == list.selectedIndex) {
			holder.title.setBackgroundResource(R.color.common_left_item_bg);
			holder.title.setTextColor(list.getResources().getColor(
					R.color.common_left_item_text));
		} else {
			holder.title.setBackgroundResource(R.color.common_text_white);
			holder.title.setTextColor(list.getResources().getColor(
					R.color.common_left_item_text2));
		}
		
		JSONObject jsonObject = data.getJSONObject(position);
		holder.title.setText(jsonObject.getString("CAT_NAME"));
		return convertView;
	}
}
