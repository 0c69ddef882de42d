/*
 * Feeds a grid of city names from a JSON array, one cell per JSON object, showing each object's
 * LABEL_CN value. Rows are inflated once and then reused through the CityViewHolder stored in each
 * row's tag. setData swaps the whole array and asks the grid to redraw.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class CityListAdapter extends BaseAdapter {

	final LocationView owner;
	Context context;
	JSONArray items;

	public CityListAdapter(LocationView owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public final void setData(JSONArray datas) {
		this.items = datas;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null array counts as empty, so the grid shows nothing until setData is called.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder vh = null;
		// Recycled rows already carry their holder in the tag, so the layout is inflated and
		// searched only for new rows.
		if (convertView == null) {
			vh = new CityViewHolder(owner, (byte) 0);
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_location_grid_item, null);
			vh.label = (TextView) convertView.findViewById(R.id.grid_label);
			convertView.setTag(vh);
		} else {
			vh = (CityViewHolder) convertView.getTag();
		}
		Object obj = getItem(position);
		// Each element must be a JSONObject, or this cast fails.
		JSONObject item = (JSONObject) obj;
		vh.label.setText(item.getString("LABEL_CN"));
		return convertView;
	}
}
