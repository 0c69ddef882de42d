/*
 * Adapts a JSON array of account detail rows to a list, showing each row's ITEM_NAME and ITEM_TEXT
 * and rendering the text as HTML where possible. setItems replaces the rows as a whole. Each
 * inflated row view caches its two text views in a DetailItemHolder stored as the view's tag.
 */
package com.sylalio.app.module.mine.activity;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class DetailItemAdapter extends BaseAdapter {
	final AccountDetailAct activity;
	private JSONArray items;

	DetailItemAdapter(final AccountDetailAct activity) {
		this.activity = activity;
	}

	public final void setItems(final JSONArray items) {
		this.items = items;
		// Notifying here makes the list redraw from the new array. A null array gives zero rows.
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
		final DetailItemHolder holder;
		final View view;

		// A recycled view already carries its holder, so inflation and view lookup run only for
		// new rows.
		if (convertView == null) {
			holder = new DetailItemHolder(activity);
			view = LayoutInflater.from(activity).inflate(R.layout.account_detail_item, null);
			holder.nameView = (TextView) view.findViewById(R.id.account_detail_item_name);
			holder.textView = (TextView) view.findViewById(R.id.account_detail_item_text);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (DetailItemHolder) view.getTag();
		}

		final JSONObject item = items.getJSONObject(position);
		holder.nameView.setText(item.getString("ITEM_NAME"));

		final String text = item.getString("ITEM_TEXT");
		try {
			holder.textView.setText(Html.fromHtml(text));
		} catch (Exception e) {
			holder.textView.setText(text);
		}
		return view;
	}
}
