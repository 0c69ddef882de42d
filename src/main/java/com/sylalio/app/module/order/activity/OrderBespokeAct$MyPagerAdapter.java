package com.sylalio.app.module.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.module.order.fragment.OrderListFrag;
import com.sylalio.app.module.order.view.OrderTabView;

import java.util.List;

/**
 * 适配器
 *
 */
public class OrderBespokeAct$MyPagerAdapter extends FragmentStatePagerAdapter {
	private List<OrderTabView> tabs;
	final OrderBespokeAct act;

	public OrderBespokeAct$MyPagerAdapter(OrderBespokeAct act, FragmentManager fm, List<OrderTabView> tabViews) {
		super(fm);
		this.act = act;
		tabs = tabViews;
	}
	
	@Override
	public int getCount() {
		// One page per tab view.
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		OrderTabView tabView = tabs.get(position);
		// Each tab's tag caches its fragment, so a position always returns the same instance. The
		// tag must hold nothing else, or the cast below fails.
		Object data = tabView.getTag();
		if(data == null) {
			OrderListFrag orderList = new OrderListFrag();
			Bundle args = new Bundle();
			// The status is taken by position, so position 0 gets "to_bespoke" and position 2 gets
			// "".
			args.putString("status", OrderBespokeAct.tabStatuses[position]);
			orderList.setArguments(args);
			tabView.setTag(orderList);
			return orderList;
		} else {
			return (OrderListFrag) data;
		}
	}
	
	/**
	 * 刷新列表
	 */
	public final void refreshList(int position) {
		OrderListFrag orderList = (OrderListFrag) getItem(position);
		orderList.loadOrders();
	}
	
	/**
	 * 更新列表数据
	 */
	public final void updateList(int position, JSONObject jsonObject) {
		OrderListFrag orderList = (OrderListFrag) getItem(position);
		orderList.loadOrdersData(jsonObject);
	}
}
