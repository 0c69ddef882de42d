/*
 * Base for order screens: it puts a filter area into the right side of the action bar and can show
 * a filter popup anchored to that area. initRightArea inflates the filter layout once and wires
 * its sort button. showFilterWin builds the popup the first time it is called, so it must run
 * after initRightArea has set orderFilterView. Subclasses override onDataLoaded to receive loaded
 * data. Setting filterPopup back to null makes the next showFilterWin build a new popup.
 */
package com.sylalio.app.module.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.order.view.OrderFilterWinView;

public class BaseOrderAct extends BaseActionBarReturnAct {
	protected View orderFilterView;
	MyPopupWin filterPopup;
	private View filterButton;

	// MARK : -- 方法定义区域 --

	/**
	 * 显示筛选弹窗（首次调用时创建）
	 */
	void showFilterWin() {
		// The popup and its filter view are built only once and reused on later calls, until a
		// subclass clears filterPopup.
		if(filterPopup == null) {
			filterPopup = new MyPopupWin(this);
			OrderFilterWinView winView = new OrderFilterWinView(this);
			winView.setOnOkListener(new BaseOrderResultCallback(this));
			winView.setOnCancelListener(new DismissCallback(this));
			filterPopup.setContentView(winView);
		}
		// The popup is anchored on orderFilterView, which is null until initRightArea has run.
		filterPopup.show(orderFilterView);
	}

	/**
	 * 处理传入的数据（子类实现重写）
	 */
	protected void onDataLoaded(JSONObject jsonObject) {}

	// MARK : -- 系统回调区域 --

	@Override
	public final void initRightArea(LinearLayout webview) {
		super.initRightArea(webview);

		// This guard stops the filter layout from being inflated and added a second time if
		// initRightArea is called again.
		if(orderFilterView == null) {
			orderFilterView = inflater.inflate(R.layout.go_order_filter_layout, null);

			filterButton = orderFilterView.findViewById(R.id.order_filter_sort_btn);
			filterButton.setOnClickListener(new ReloadClickListener(this));

			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The filter area is added to the container passed in, taking its content width and
			// the full height.
			webview.addView(orderFilterView, lparams);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
