/*
 * Shows every license-plate prefix and can highlight one. setSelectedPrefix stores the index of
 * the matching prefix, and getView gives that row the checked border and every other row the
 * unchecked one. Each label's height is derived from its measured width through ScreenUtils.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbelio.android.common.utils.ScreenUtils;
import com.sylalio.app.R;

import java.util.List;

final class SelectablePrefixAdapter extends BaseAdapter {
	
	List<String> prefixes;
	
	final CarLisencePrefixView prefixView;
	
	/**
	 * -1 means nothing is selected, since it matches no row position.
	 */
	int selectedIndex = -1;
	
	SelectablePrefixAdapter(CarLisencePrefixView view) {
		this.prefixView = view;
	}
	
	// 选中指定的车牌前缀，为空或不存在时取消选中
	static void setSelectedPrefix(SelectablePrefixAdapter adapter, String prefix) {
		// indexOf gives -1 for a prefix not in the list, which also clears the selection. If the
		// prefix occurs more than once, it gives the first index.
		if(!org.apache.commons.lang3.StringUtils.isBlank(prefix) && adapter.prefixes != null) {
			adapter.selectedIndex = adapter.prefixes.indexOf(prefix);
		} else {
			adapter.selectedIndex = -1;
		}
		// The refresh rebinds rows so their borders follow the new index.
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Unlike PrefixListAdapter, there is no cap, so every prefix gets a row.
		return prefixes == null ? 0 : prefixes.size();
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
			convertView = LayoutInflater.from(prefixView.getContext()).inflate(R.layout.selectable_split_list_item, null);
			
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
		
		// 计算textView高度
		int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Unspecified specs let the label measure to the natural width of its text before the
		// height is set from it.
		holder.label.measure(widthMeasure, heightMeasure);
		int width = holder.label.getMeasuredWidth();
		holder.label.setHeight(ScreenUtils.getHeightByWidth(prefixView.getContext(), width));
		
		// 选择当前行
		if(selectedIndex == position) {
			holder.label.setBackgroundResource(R.drawable.selectable_split_item_border_c);
		} else {
			holder.label.setBackgroundResource(R.drawable.selectable_split_item_border_u);
		}
		
		return convertView;
	}

}
