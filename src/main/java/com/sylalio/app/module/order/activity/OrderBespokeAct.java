/*
 * Tabbed order screen: each tab header found in the layout is paired by index with a ViewPager
 * page. Each page is an order list fragment whose status comes from tabStatuses at the same index.
 * The adapter caches each page's fragment in its tab view's tag, so refresh and update calls reach
 * the attached fragment. Tab clicks and page swipes both pass through selectTab, which keeps
 * currentIndex and the active tab style in step. Each focus gain reloads the tab badge counts from
 * the server and the current list, and onCreate loads the counts once.
 */
package com.sylalio.app.module.order.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.request.ResponseHandler;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.order.fragment.OrderListFrag;
import com.sylalio.app.module.order.view.OrderTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 *
 */
public class OrderBespokeAct extends BaseOrderAct implements ViewPager.OnPageChangeListener, View.OnClickListener {
	/**
	 * Index of the highlighted tab. It starts at 0, matching selectTab(0) in onCreate.
	 */
	private int currentIndex = 0;
	private ViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	List<OrderTabView> tabViews;
	/**
	 * Indexed by tab position, so the layout must not hold more OrderTabView children than there
	 * are entries here. The third entry is an empty string.
	 */
	static String[] tabStatuses = {"to_bespoke", "bespoke", ""};
	
	/**
	 * Receives the response of the count request made in loadOrderCounts.
	 */
	@SuppressLint("HandlerLeak")
	private ResponseHandler requestCallback = new BespokeCallback(this);

	/**
	 * 适配器
	 *
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private List<OrderTabView> tabs;
		final OrderBespokeAct act;

		public MyPagerAdapter(OrderBespokeAct act, FragmentManager fm, List<OrderTabView> tabViews) {
			super(fm);
			this.act = act;
			tabs = tabViews;
		}
	
		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			OrderTabView tabView = tabs.get(position);
			// The tag is either empty or holds the page fragment cached earlier by getItem or
			// instantiateItem.
			Object data = tabView.getTag();
			if(data == null) {
				OrderListFrag orderList = new OrderListFrag();
				Bundle args = new Bundle();
				args.putString("status", OrderBespokeAct.tabStatuses[position]);
				orderList.setArguments(args);
				tabView.setTag(orderList);
				return orderList;
			} else {
				return (OrderListFrag) data;
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// The tag is overwritten with the fragment actually attached, which after a state
			// restore may differ from the one getItem built.
			tabs.get(position).setTag(item);
			return item;
		}
	
		/**
		 * 刷新列表
		 */
		public final void refreshList(int position) {
			// Because getItem returns the tag's cached fragment, this reloads the list already on
			// that page.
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

	// MARK : -- 方法定义区域 --
	private void setTabActive(int index, boolean active) {
		OrderTabView tab = tabViews.get(index);
		tab.setActiveStyle(active);
	}

	/**
	 * 根据订单信息更新各标签的消息数
	 */
	void updateTabMessages(JSONObject jsonObject) {
		// Only TO_BESPOKE_NUM is read; the other tabs count 0. A count of 3 shows "3" and 12 shows
		// "9+". A count of 0 clears the tab's message.
		if(jsonObject.getBooleanValue("success")) {
			int toBespokeNum = jsonObject.getJSONObject("result").getIntValue("TO_BESPOKE_NUM");
			for(int i=0; i<tabViews.size(); i++) {
				String status = tabStatuses[i];
				OrderTabView tab = tabViews.get(i);
				int count;
				if("to_bespoke".equals(status)) {
					count = toBespokeNum;
				} else if("bespoke".equals(status)) {
					count = 0;
				} else {
					count = 0;
				}
				tab.setMessage(count > 9 ? "9+" : count > 0 ? String.valueOf(count) : null);
			}
		}
	}

	/**
	 * 选中指定位置
	 * @param index
	 */
	private void selectTab(int index) {
		//取消当前选中
		setTabActive(currentIndex, false);
		// The previously active tab is turned off before the new one is turned on. When index
		// equals currentIndex, the tab ends up active.
		setTabActive(index, true);
		currentIndex = index;
	}

	/**
	 * 加载订单消息
	 */
	private void loadOrderCounts(){
		StringBuilder reqUrl = new StringBuilder(MainApp.getAppServerUrl());
		reqUrl.append("/UserAction/auth/getStationOrderInfo.do");

		// This GET sends no parameters and shows no loading indicator, and it runs on every focus
		// gain.
		RequestOptions options = new RequestOptions(reqUrl.toString());
		options.showLoading = false;
		options.shouldRetry = false;
		options.priority = 1;
		VolleyHttpUtils.get(this, options, requestCallback);
	}

	/**
	 * 将数据传给当前列表
	 */
	@Override
	protected final void onDataLoaded(JSONObject jsonObject) {
		// Data goes only to the list of the currently selected tab.
		pagerAdapter.updateList(currentIndex, jsonObject);
	}

	// MARK : -- 系统回调区域 --
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		selectTab(index);
		pagerAdapter.refreshList(index);
		String status = tabStatuses[index];
		// Resetting the popup makes the next showFilterWin build a new filter window for the newly
		// selected tab.
		filterPopup = null;
		if("to_reply".equals(status)) {
			orderFilterView.setVisibility(View.GONE);
		} else {
			orderFilterView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		if(v instanceof OrderTabView) {
			// The header's position in tabViews equals its page index. setCurrentItem then moves
			// the pager, which calls onPageSelected and refreshes the list when the page changes.
			int index = tabViews.indexOf(v);
			selectTab(index);
			viewPager.setCurrentItem(index);
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus) {
			// The badge counts and the current tab's list are both reloaded every time the window
			// regains focus.
			loadOrderCounts();
			pagerAdapter.refreshList(currentIndex);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.go_activity_order_tab_view3);
		setTitleText(getResources().getString(R.string.hd_txt_bespoke_manager));
		
		LinearLayout tabHeads = (LinearLayout) findViewById(R.id.order_tab_heads);
		tabViews = new ArrayList<OrderTabView>();
		// Only OrderTabView children become tabs, so other views in the header row do not shift
		// the tab indexes.
		for(int i=0; i<tabHeads.getChildCount(); i++) {
			View child = tabHeads.getChildAt(i);
			if(child instanceof OrderTabView) {
				child.setOnClickListener(this);
				tabViews.add((OrderTabView) child);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.order_tab_pager);
		// The adapter shares the tabViews list, so its page count equals the number of headers
		// found above.
		pagerAdapter = new MyPagerAdapter(this, getSupportFragmentManager(), tabViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// Highlights the first tab. selectTab needs tabViews to be non-empty, since it reads index
		// 0.
		selectTab(0);

		loadOrderCounts();
	}	
}
