/*
 * Shows the user's orders in an OrderTypeListView filtered by a type string, with a row of
 * MineOrderTab views acting as the filter tabs. onCreate reads the starting type and tab index
 * from the intent, collects every child of the tab container as a tab, loads the list and
 * highlights the starting tab. A tab click moves the highlight, maps the tab's position to a type
 * and reloads the list. selectedIndex and orderType are the shared state that both paths keep in
 * step, and returning from request 10401 or 10601 reloads with the current type.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.mine.view.MineOrderTab;
import com.sylalio.app.module.mine.view.OrderTypeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人订单ACT
 */
public class MineOrderAct extends BaseActionBarReturnAct implements View.OnClickListener {

	// 列表view
	private OrderTypeListView orderTypeList;
	// 当前订单类型
	private String orderType = "";

	// tab容器
	private LinearLayout tabContainer;
	// tab集合
	private List<MineOrderTab> tabs;
	// 当前选择的tab索引
	private int selectedIndex;

	View noDataView;

	// 订单列表回调
	private LogSink callback = new OrderListCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getString(R.string.label_orderForm));
		setContentView(R.layout.mine_orderform_content);

		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Toast.makeText(this, "数据错误！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		String type = bundle.getString("type");
		if (org.apache.commons.lang3.StringUtils.isNotEmpty(type)) {
			orderType = bundle.getString("type");
		}

		// Bundle.getInt returns 0 when "curIdex" is absent, so the first tab is highlighted. The
		// index is never checked against "type", so the caller must pass a matching pair.
		selectedIndex = bundle.getInt("curIdex");

		orderTypeList = (OrderTypeListView) findViewById(R.id.orderformListView);
		orderTypeList.setICallback(callback);
		tabContainer = (LinearLayout) findViewById(R.id.filter_tab_container);
		noDataView = findViewById(R.id.no_data_hint);
		noDataView.setVisibility(View.GONE);
		int index = 0, count = tabContainer.getChildCount();
		if (tabs == null)
			tabs = new ArrayList<MineOrderTab>();
		else
			tabs.clear();
		// Each child is cast to MineOrderTab, so any other child view throws ClassCastException.
		// Tabs are stored in layout order, and the position switch in onClick relies on that
		// order.
		for (; index < count; index++) {
			MineOrderTab childView = (MineOrderTab) tabContainer.getChildAt(index);
			childView.setClickable(true);
			childView.setOnClickListener(this);
			tabs.add(childView);
		}

		int idx = selectedIndex;
		String dataType = orderType;
		orderTypeList.reloadOrders(dataType);
		// 初始化切换tab
		MineOrderTab tab = tabs.get(idx);
		tab.setActiveStyle(true);
	}

	/**
	 * tab点击变换orderlist
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof MineOrderTab) {
			// 处理tab点击是否一样
			int oldIdx = selectedIndex;
			int newIdx = tabs.indexOf(v);
			if (oldIdx != newIdx) {
				// 如果不同，前一个style变normal
				MineOrderTab oldTab = tabs.get(oldIdx);
				if (oldTab != null)
					oldTab.setActiveStyle(false);
			}
			MineOrderTab tab = tabs.get(newIdx);
			if (tab != null)
				tab.setActiveStyle(true);

			selectedIndex = newIdx;

			// Positions above 4 reach default and keep the previous orderType, so the newly
			// highlighted tab would reload the old filter.
			switch (newIdx) {
			case 0:
				orderType = "";
				break;
			case 1:
				orderType = "to_pay";
				break;
			case 2:
				orderType = "to_delevery";
				break;
			case 3:
				orderType = "to_recever";
				break;
			case 4:
				orderType = "to_comment";
				break;
			default:
				break;
			}
			orderTypeList.reloadOrders(orderType);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode and data are ignored, and any other request code does nothing.
		switch (requestCode) {
		case 10401:
			orderTypeList.reloadOrders(orderType);
			break;
		case 10601:
			orderTypeList.reloadOrders(orderType);
			break;
		}
	}
}
