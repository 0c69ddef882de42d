/*
 * Shows license-plate prefixes as plain text rows in the split_list_item layout, taking each label
 * from android.R.id.title. prefixes is set from outside without a refresh call, and null shows no
 * rows.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylalio.app.R;

import java.util.List;

final class PrefixListAdapter extends BaseAdapter {
	
	List<String> prefixes;
	
	final CarLisencePrefixView prefixView;
	
	PrefixListAdapter(CarLisencePrefixView view) {
		this.prefixView = view;
	}

	@Override
	public int getCount() {
		int count = prefixes == null ? 0 : prefixes.size();
		// 最多显示5个前缀
		return count <= 5 ? count : 5;
	}

	@Override
	public Object getItem(int position) {
		return prefixes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrefixHolder holder = null;
		if(convertView == null) {
			holder = new PrefixHolder(prefixView);
			convertView = LayoutInflater.from(prefixView.getContext()).inflate(R.layout.split_list_item, null);
			
			convertView.setTag(holder);
			
			// 车牌前缀显示
			holder.label = (TextView) convertView.findViewById(android.R.id.title);
		} else {
			holder = (PrefixHolder) convertView.getTag();
		}
		
		// 获取车牌前缀数据
		final String prefix = (String) getItem(position);
		
		// 设置车牌前缀显示
		holder.label.setText(prefix);
		
		return convertView;
	}

}
