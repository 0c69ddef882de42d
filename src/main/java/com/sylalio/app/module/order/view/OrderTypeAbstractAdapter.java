/*
 * Adapter over a list of order JSON objects that leaves each row's layout to the owning list view:
 * getView hands the adapter, position and recycled view to the owner's bindItemView.
 */
package com.sylalio.app.module.order.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public final class OrderTypeAbstractAdapter extends BaseAdapter {

	final OrderTypeAbstractListView owner;
	private List<JSONObject> items;

	protected OrderTypeAbstractAdapter(OrderTypeAbstractListView owner) {
		this.owner = owner;
	}

	public final List<JSONObject> getItems() {
		return this.items;
	}

	public final void setItems(List<JSONObject> items) {
		// Keeps the caller's list reference itself, so later changes to that list show up on the
		// next refresh.
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return (this.items == null) ? 0 : this.items.size();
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
		return this.owner.bindItemView(this, position, convertView);
	}

}
