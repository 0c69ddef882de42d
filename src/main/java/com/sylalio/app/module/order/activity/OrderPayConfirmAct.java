/*
 * Pager of pay-confirmation order lists. The tabs are the OrderTabView children of order_tab_area,
 * and page i is an OrderListFrag given statusKeys[i] as its status. Tab clicks and page swipes
 * both go through selectTab, which moves the active style and currentTab. getStationOrderInfo.do
 * counts become tab badges, and each time the window gains focus the counts reload and the current
 * page refreshes. Filter results from BaseOrderAct arrive in onDataLoaded and replace the current
 * page's data.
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

public class OrderPayConfirmAct extends BaseOrderAct implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Indexed by tab position, so the tab order in the layout must match; the empty third key gets
	 * a count of 0 in showOrderCounts.
	 */
	static String[] statusKeys = new String[] {"to_pay_confirm", "to_paied", ""};
	private ViewPager viewPager;
	private MyPagerAdapter pagerAdapter;
	List<OrderTabView> tabs;
	/**
	 * Index of the active tab and page; onDataLoaded and the focus refresh both use it.
	 */
	private int currentTab = 0;

	@SuppressLint("HandlerLeak")
	private ResponseHandler requestCallback = new PayConfirmCallback(this);

	/**
	 * Caches each page's fragment in its tab's tag, so refreshes reach the same fragment the pager
	 * shows.
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		private List<OrderTabView> tabs;
		final OrderPayConfirmAct activity;

		public MyPagerAdapter(OrderPayConfirmAct activity, FragmentManager fm, @SuppressWarnings("rawtypes") List tabs) {
			super(fm);
			this.activity = activity;
			this.tabs = tabs;
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int index) {
			OrderTabView tab = tabs.get(index);
			Object o = tab.getTag();
			OrderListFrag fragment = null;
			if (o == null) {
				fragment = new OrderListFrag();
				Bundle args = new Bundle();
				args.putString("status", statusKeys[index]);
				fragment.setArguments(args);
				tab.setTag(fragment);
			} else {
				fragment = (OrderListFrag) o;
			}
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentStatePagerAdapter may hand back a fragment restored from saved state instead
			// of calling getItem; storing it keeps the tag pointing at the fragment actually
			// shown.
			Object item = super.instantiateItem(container, position);
			tabs.get(position).setTag(item);
			return item;
		}

		public final void refreshFragment(int index) {
			// If the page was never instantiated, getItem builds and caches a fresh fragment and
			// loads that one.
			OrderListFrag fragment = (OrderListFrag) getItem(index);
			fragment.loadOrders();
		}

		public final void updateFragment(int index, JSONObject jsonData) {
			OrderListFrag fragment = (OrderListFrag) getItem(index);
			fragment.loadOrdersData(jsonData);
		}

	}

	private void setTabActive(int index, boolean active) {
		OrderTabView tab = tabs.get(index);
		tab.setActiveStyle(active);
	}

	// Handles the response of getStationOrderInfo.do and shows the counts on the tabs
	void showOrderCounts(JSONObject object) {
		if (object.getBooleanValue("success")) {
			JSONObject result = object.getJSONObject("result");
			// TO_PAIED feeds the "to_paied" tab; a missing key reads as 0 and clears that badge.
			int toPayConfirmNum = result.getIntValue("TO_PAY_CONFIRM_NUM");
			int toPaiedNum = result.getIntValue("TO_PAIED");
			for (int i = 0; i < tabs.size(); i++) {
				String status = statusKeys[i];
				OrderTabView tab = tabs.get(i);
				int count;
				if ("to_pay_confirm".equals(status)) {
					count = toPayConfirmNum;
				} else if ("to_paied".equals(status)) {
					count = toPaiedNum;
				} else {
					count = 0;
				}
				// Counts above 9 show "9+", so 12 shows "9+". A count of 0 clears the badge.
				tab.setMessage(count > 9 ? "9+" : count > 0 ? String.valueOf(count) : null);
			}
		}
	}

	private void selectTab(int index) {
		// The old tab is cleared before the new one is set. At startup both are 0, so tab 0 ends
		// active.
		setTabActive(currentTab, false);
		setTabActive(index, true);
		currentTab = index;
	}

	private void loadOrderCounts() {
		String url = new StringBuilder(String.valueOf(MainApp.getAppServerUrl())).append("/UserAction/auth/getStationOrderInfo.do").toString();
		RequestOptions options = new RequestOptions(url);
		// Runs without the loading mask because it repeats on every focus gain.
		options.showLoading = false;
		options.shouldRetry = false;
		options.priority = 1;
		VolleyHttpUtils.get(this, options, requestCallback);

	}

	@Override
	protected final void onDataLoaded(JSONObject jsonData) {
		// Filter results always go to the current page's fragment.
		pagerAdapter.updateFragment(currentTab, jsonData);
	}

	@Override
	public void onPageScrolled(int position, float offset, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
		// Reloads the newly selected page; the filter popup is dropped and the filter view shown
		// again.
		pagerAdapter.refreshFragment(position);
		filterPopup = null;
		orderFilterView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onClick(View v) {
		if (v instanceof OrderTabView) {
			// Only OrderTabView children from tabs get this listener, so indexOf finds the clicked
			// tab.
			int index = tabs.indexOf(v);
			selectTab(index);
			// When the page changes, setCurrentItem also fires onPageSelected, which selects the
			// tab again and refreshes the page.
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_activity_pay_confirm);

		setTitleText(getResources().getString(R.string.order_to_confirm));

		LinearLayout orderTabLayout = (LinearLayout) findViewById(R.id.order_tab_area);
		tabs = new ArrayList<OrderTabView>();
		// Only OrderTabView children are kept, so other views in the tab area do not shift the
		// indexes into statusKeys.
		for (int i = 0; i < orderTabLayout.getChildCount(); i++) {
			View v = orderTabLayout.getChildAt(i);
			if (v instanceof OrderTabView) {
				v.setOnClickListener(this);
				tabs.add((OrderTabView) v);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.order_viewpager);
		pagerAdapter = new MyPagerAdapter(this, getSupportFragmentManager(), tabs);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// Puts the active style on tab 0 before any page has loaded.
		selectTab(currentTab);
		loadOrderCounts();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus returns after dialogs and other activities, so counts and the current page reload
		// each time the user comes back.
		if (hasFocus) {
			loadOrderCounts();
			pagerAdapter.refreshFragment(currentTab);
		}
	}

}
