/*
 * Shows a single-page ViewPager whose only page is an order list fragment created with status
 * "in_service". The adapter caches that fragment from both getItem and instantiateItem, so
 * refreshList and updateList reach the fragment that is actually attached. The list reloads when a
 * page is selected and each time the window gains focus. Data passed to onDataLoaded goes straight
 * into the list. onCreate must have built pagerAdapter before any of these callbacks run, because
 * they dereference it.
 */
package com.sylalio.app.module.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.order.fragment.OrderListFrag;

/**
 * 我的预约
 *
 */
public class OrderAct extends BaseOrderAct implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager pager;
	private MyPagerAdapter pagerAdapter;
	
	/**
	 * 适配器
	 *
	 */
	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * This holds the one page fragment, shared by getItem, instantiateItem and the refresh and
		 * update helpers.
		 */
		private OrderListFrag fragment;
		final OrderAct act;

		public MyPagerAdapter(OrderAct act, FragmentManager fm) {
			super(fm);
			this.act = act;
		}
	
		@Override
		public int getCount() {
			// There is exactly one page, so refreshList and updateList always address position 0.
			return 1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// The cached fragment is replaced with the one the fragment manager attached, which
			// after a state restore may not be the instance getItem built.
			fragment = (OrderListFrag) item;
			return item;
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment is created only when nothing is cached yet. The position is ignored
			// because there is a single page.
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
			// Because getItem returns the cached fragment, this reloads the existing list rather
			// than building a new one.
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

	// MARK : -- 方法定义区域 --

	/**
	 * 将数据传给列表
	 */
	@Override
	protected final void onDataLoaded(JSONObject jsonObject) {
		// All data goes to the single list page.
		pagerAdapter.updateList(jsonObject);
	}

	// MARK : -- 系统回调区域 --
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pagerAdapter.refreshList();
		// Clearing the popup makes the next showFilterWin build a fresh filter window.
		filterPopup = null;
		orderFilterView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The list is reloaded every time the window regains focus, for example after returning
		// from another activity.
		if(hasFocus) {
			pagerAdapter.refreshList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_order_layout);
		setTitleText(getResources().getString(R.string.hd_txt_my_appoint));

		pager = (ViewPager) findViewById(R.id.order_frame_pager);
		// The adapter must exist before the listener is set, because onPageSelected and
		// onWindowFocusChanged use it.
		pagerAdapter = new MyPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
	}	
}
