package com.sylalio.app.module.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.module.order.fragment.OrderListFrag;

/**
 * 适配器
 *
 */
public class OrderAct$MyPagerAdapter extends FragmentStatePagerAdapter {
	private OrderListFrag fragment;
	final OrderAct act;

	public OrderAct$MyPagerAdapter(OrderAct act, FragmentManager fm) {
		super(fm);
		this.act = act;
	}
	
	@Override
	public int getCount() {
		// There is only one page.
		return 1;
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment is cached, so every position and every call return the same instance, with
		// status "in_service".
		if(fragment == null) {
			fragment = new OrderListFrag();
			Bundle args = new Bundle();
			args.putString("status", "in_service");
			fragment.setArguments(args);
		}
		return fragment;
	}
	
	/**
	 * 刷新列表
	 */
	public final void refreshList() {
		// getItem(0) creates the fragment if the pager has not asked for it yet.
		OrderListFrag orderList = (OrderListFrag) getItem(0);
		orderList.loadOrders();
	}
	
	/**
	 * 更新列表数据
	 */
	public final void updateList(JSONObject jsonObject) {
		OrderListFrag orderList = (OrderListFrag) getItem(0);
		orderList.loadOrdersData(jsonObject);
	}
}
