/*
 * Feeds an array of invoice JSON objects to a list, showing each entry's title next to a checkbox
 * that reflects whether the entry is in the selection set. setData replaces the rows and
 * preselects the first one. getView recycles rows through InvoiceItemHolder and inflates new ones
 * with the inflater held by the owning InvoiceView.
 */
package com.sylalio.app.module.shop.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 发票列表适配器
 * 
 */
final class InvoiceListAdapter extends BaseAdapter {
	JSONArray data = new JSONArray();
	/**
	 * Membership is a HashSet lookup, so a row counts as checked when an equal JSONObject is in
	 * the set.
	 */
	Set<JSONObject> selected = new HashSet<JSONObject>();
	public boolean checkBoxVisible = true;

	final InvoiceView invoiceView;

	InvoiceListAdapter(InvoiceView invoiceView) {
		super();
		this.invoiceView = invoiceView;
	}

	public final JSONObject getJsonObject(int position) {
		return data.getJSONObject(position);
	}

	public final void setData(JSONArray data) {
		// The old selection is cleared first so entries from a previous array never stay checked;
		// a non-empty array starts with its first row selected, while an empty or null one leaves
		// nothing selected.
		selected.clear();
		this.data = data;
		if (null != data && data.size() > 0) {
			selected.add(data.getJSONObject(0));
		}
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
		InvoiceItemHolder holder;
		if (null == convertView) {
			holder = new InvoiceItemHolder(this);

			convertView = invoiceView.inflater.inflate(
					R.layout.c_shop_invoice_list_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.contenView);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			convertView.setTag(holder);
		} else {
			holder = (InvoiceItemHolder) convertView.getTag();
		}
		JSONObject jsonObject = data.getJSONObject(position);
		holder.title.setText(jsonObject.getString("title"));
		// The checked state is recomputed on every bind because a recycled row may still show
		// another position's state.
		holder.checkBox.setChecked(selected.contains(jsonObject));
		// The flag applies to every row at once; GONE, unlike INVISIBLE, also frees the checkbox's
		// space.
		if(checkBoxVisible){
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}
}
