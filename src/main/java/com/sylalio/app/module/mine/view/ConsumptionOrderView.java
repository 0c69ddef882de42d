/*
 * Lists consumption orders of one type and month under an optional statistics header, and opens an
 * order's detail screen when a row is tapped. loadOrders records the query, configures the header
 * by payType, and sends a GET whose reply goes to handler, a ConsumptionOrderHandler built with
 * this view. Both lists use the same adapter class and both route taps to onItemClick, which reads
 * the order from the tapped row's tag.
 */
package com.sylalio.app.module.mine.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.order.activity.OrderDetailAct;

import java.util.HashMap;
import java.util.Map;

public class ConsumptionOrderView extends FrameLayout implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Built with this view, so the reply to each loadOrders request reaches this instance.
	 */
	Handler handler = new ConsumptionOrderHandler(this);

	ConsumptionStatisticsView statisticsView;
	private ListView typeListView, orderListView;
	View typeEmptyView, orderEmptyView;
	ConsumptionOrderAdapter typeAdapter, orderAdapter;
	/**
	 * Hold the last query passed to loadOrders.
	 */
	private int year, month, payType;
	private String type;

	public ConsumptionOrderView(Context context) {
		this(context, null);
	}

	public ConsumptionOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(
				R.layout.consumption_order_view, this);

		statisticsView = (ConsumptionStatisticsView) this
				.findViewById(R.id.statistics_view);
		typeListView = (ListView) this.findViewById(R.id.left_list_view);
		orderListView = (ListView) this.findViewById(R.id.right_list_view);
		typeEmptyView = this.findViewById(R.id.left_empty_view);
		orderEmptyView = this.findViewById(R.id.right_empty_view);

		typeAdapter = new ConsumptionOrderAdapter(this);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(this);

		orderAdapter = new ConsumptionOrderAdapter(this);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnItemClickListener(this);
	}

	public final void loadOrders(String type, int year, int month,
			JSONObject orderFilter, int payType) {
		this.type = type;
		this.year = year;
		this.month = month;
		this.payType = payType;

		// payType 2 gives the header the pay-account subtitle, 1 gives the service-order subtitle,
		// and any other value hides the header.
		if (payType == 2) {
			statisticsView.setTitle(
					getResources().getString(R.string.operate_record),
					getResources().getString(R.string.pay_account));
			statisticsView.setVisibility(View.VISIBLE);
		} else if (payType == 1) {
			statisticsView.setTitle(
					getResources().getString(R.string.operate_record),
					getResources().getString(R.string.service_order));
			statisticsView.setVisibility(View.VISIBLE);
		} else {
			statisticsView.setVisibility(View.GONE);
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("year", "" + year);
		params.put("month", "" + month);
		params.put("payType", "" + payType);
		params.put("type", type);
		// A null filter leaves the key out; otherwise the whole filter is sent as one JSON-text
		// parameter.
		if (orderFilter != null) {
			params.put("filter", orderFilter.toJSONString());
		}

		String myUrl = MainApp.getAppServerUrl()
				+ "/AccountAction/auth/costClassifyRecord.do";

		RequestOptions options = new RequestOptions(myUrl, params);
		// Unlike AccountView, this request sets showLoading true, and it sets shouldRetry false.
		options.showLoading = true;
		options.shouldRetry = false;
		VolleyHttpUtils.get(getContext(), options, handler);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes every row view carries a ConsumptionOrderViewHolder tag; any other tag type
		// throws ClassCastException here.
		ConsumptionOrderViewHolder holder = (ConsumptionOrderViewHolder) view
				.getTag();
		JSONObject order = holder.order;
		// fastjson's getIntValue gives 0 when orderId is absent, so such a row opens the detail
		// screen with id 0.
		int orderId = order.getIntValue("orderId");
		Bundle bundle = new Bundle();
		bundle.putInt("orderId", orderId);
		// The cast requires this view's context to be an Activity.
		ActivityNavigator.start((Activity) getContext(), OrderDetailAct.class,
				bundle);
	}

}
