package com.sylalio.app.module.order.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;

/**
 * 我的预约
 *
 */
public class OrderAct extends BaseOrderAct implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager pager;
	private OrderAct$MyPagerAdapter pagerAdapter;
	
	// MARK : -- 方法定义区域 --

	/**
	 * 将数据传给列表
	 */
	@Override
	protected final void onDataLoaded(JSONObject jsonObject) {
		// The data goes to the single list page. pagerAdapter is only set in onCreate.
		pagerAdapter.updateList(jsonObject);
	}

	// MARK : -- 系统回调区域 --
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pagerAdapter.refreshList();
		// Drops the popup so the next showFilterWin builds a fresh one for the selected page.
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
		// The list reloads every time the window regains focus, such as when returning from
		// another activity.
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
		pagerAdapter = new OrderAct$MyPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
	}	
}
