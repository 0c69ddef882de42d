/*
 * Feeds a list of locations from a JSON array, showing each JSON object's LABEL_CN value in one
 * row. Rows are inflated with the owning view's context once and then reused through the
 * LocationViewHolder in each row's tag. setData replaces the array and redraws the list.
 */
package com.sylalio.app.module.common.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class LocationListAdapter extends BaseAdapter {

	private JSONArray items;
	final LocationView owner;

	private LocationListAdapter(LocationView owner) {
		this.owner = owner;
	}

	LocationListAdapter(LocationView owner, byte marker) {
		this(owner);
	}

	public final void setData(JSONArray datas) {
		this.items = datas;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// A null array counts as empty, so the list shows nothing until setData is called.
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
		LocationViewHolder vh = null;
		// Only new rows are inflated and searched; recycled ones get their holder back from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getContext()).inflate(R.layout.list_item_location, null);
			vh = new LocationViewHolder(owner, (byte) 0);
			vh.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(vh);
		} else {
			vh = (LocationViewHolder) convertView.getTag();
		}
		Object obj = getItem(position);
		// Each element must be a JSONObject, or this cast fails.
		JSONObject item = (JSONObject) obj;
		vh.label.setText(item.getString("LABEL_CN"));
		return convertView;
	}
}
