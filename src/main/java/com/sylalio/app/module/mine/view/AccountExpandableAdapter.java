/*
 * Feeds an ExpandableListView from a list of JSON groups, each holding a text title and an
 * optional children array of order records. setGroups swaps in the list, refreshes, then expands
 * every group so the children show without a tap. Group and child rows reuse convertView through
 * tagged holders, and each child row shows a service code, an order number and a cost.
 */
package com.sylalio.app.module.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

import java.util.List;

final class AccountExpandableAdapter extends BaseExpandableListAdapter {
	
	private List<JSONObject> groups;
	
	final AccountView accountView;
	
	AccountExpandableAdapter(AccountView accountView) {
		this.accountView = accountView;
	}
	
	public final void setGroups(List<JSONObject> groups) {
		this.groups = groups;
		
		// The refresh runs before the loop so that getGroupCount reflects the new list; a null
		// list yields zero groups and expands nothing.
		notifyDataSetChanged();
		
		for (int i = 0; i < getGroupCount(); i++) {
			accountView.listView.expandGroup(i);
		}
	}
	
	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		final JSONArray children = groups.get(groupPosition).getJSONArray("children");
		return children.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// The id packs the group times 10000 plus the child, so group 2, child 5 gives 20005; ids
		// stay distinct only while a group has fewer than 10000 children.
		return groupPosition * 10000 + childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		AccountChildViewHolder holder;
		// A new row gets its holder tagged before the lookups, so later recycles get the same
		// TextViews back from getTag.
		if (convertView == null) {
			holder = new AccountChildViewHolder(accountView);
			
			convertView = LayoutInflater.from(accountView.getContext()).inflate(R.layout.mine_account_list_item, null);
			convertView.setTag(holder);
			
			holder.serviceCodeView = (TextView) convertView.findViewById(R.id.mineAccountListItemServiceCode);
			holder.orderSnView = (TextView) convertView.findViewById(R.id.mineAccountListItemOrderSn);
			holder.costView = (TextView) convertView.findViewById(R.id.mineAccountListItemCost);
		} else {
			holder = (AccountChildViewHolder) convertView.getTag();
		}
		
		final JSONObject detail = (JSONObject) getChild(groupPosition, childPosition);
		holder.serviceCodeView.setText(detail.getString("SERVICE_CODE"));
		holder.orderSnView.setText(detail.getString("ORDER_SN"));
		holder.costView.setText(detail.getString("SERVICE_ITEM_COST"));
		
		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		final JSONArray children = groups.get(groupPosition).getJSONArray("children");
		// A group without a children key counts as empty instead of failing.
		return children == null ? 0 : children.size();
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		// Until setGroups is called the list is null, and the adapter reports no groups.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition * 10000;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		AccountGroupViewHolder holder;
		if (convertView == null) {
			holder = new AccountGroupViewHolder(accountView);
			
			convertView = LayoutInflater.from(accountView.getContext()).inflate(R.layout.mine_account_list_group, null);
			convertView.setTag(holder);
			
			holder.titleView = (TextView) convertView.findViewById(android.R.id.title);
		} else {
			holder = (AccountGroupViewHolder) convertView.getTag();
		}
		
		final JSONObject group = (JSONObject) getGroup(groupPosition);
		// The group's text field supplies the header title.
		holder.titleView.setText(group.getString("text"));
		
		return convertView;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
