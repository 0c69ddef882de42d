/*
 * Lists consumption categories from a JSON array, one row per category with its name, order count
 * and service amount. setTypes stores the array, creates the inflater and refreshes the list.
 * getView recycles rows through tagged holders and attaches each row's JSON object to its holder.
 */
package com.sylalio.app.module.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

final class ConsumptionAdapter extends BaseAdapter {
	
	public JSONArray types;
	private LayoutInflater inflater;
	
	final ConsumptionView consumptionView;
	
	ConsumptionAdapter(ConsumptionView consumptionView) {
		this.consumptionView = consumptionView;
	}
	
	public final void setTypes(JSONArray types) {
		this.types = types;
		// The inflater exists only after setTypes has run; until then getCount returns zero, so no
		// rows are built.
		this.inflater = LayoutInflater.from(consumptionView.getContext());
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return types == null ? 0 : types.size();
	}

	@Override
	public final Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ConsumptionViewHolder holder;
		if (convertView == null) {
			holder = new ConsumptionViewHolder(consumptionView);
			
			convertView = inflater.inflate(R.layout.mine_consumption_list_item, null);
			// These lookups run once for each new row; recycled rows get their holder back from
			// the tag.
			holder.nameView = (TextView) convertView.findViewById(R.id.mineConsumptionListItemName);
			holder.numberView = (TextView) convertView.findViewById(R.id.mineConsumptionListItemNumber);
			holder.amountView = (TextView) convertView.findViewById(R.id.mineConsumptionListItemAmount);
			
			convertView.setTag(holder);
		} else {
			holder = (ConsumptionViewHolder) convertView.getTag();
		}
		
		final JSONObject type = types.getJSONObject(position);
		holder.nameView.setText(type.getString("typeName"));
		holder.numberView.setText(type.getString("orderNum"));
		holder.amountView.setText(type.getString("serviceAmount"));
		
		// Keeping the row's JSON on the tagged holder lets an item click read the category from
		// the clicked view.
		holder.type = type;
		
		return convertView;
	}

}
