/*
 * Shows a month's consumption statistics in two lists and leads on to the order list for a chosen
 * type. The constructor wires the statistics header, both lists and their adapters, sets the
 * current year and month, and at once sends the statistics request, whose reply goes to handler, a
 * ConsumptionHandler built with this view. A tap in the type list opens ConsumptionOrderAct with
 * the type name, the shown month and payType 1, while the order list uses a separate
 * ConsumptionItemClickListener.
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
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.mine.activity.ConsumptionOrderAct;

import java.util.HashMap;
import java.util.Map;

public class ConsumptionView extends FrameLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Built with this view, so the statistics reply reaches this instance.
	 */
	Handler handler = new ConsumptionHandler(this);

	/**
	 * Built with this view and handed to the statistics header in the constructor.
	 */
	private LogSink callback = new ConsumptionCallback(this);

	ConsumptionStatisticsView statisticsView;
	private ListView typeListView, orderListView;
	ConsumptionAdapter typeAdapter, orderAdapter;
	private AdapterView.OnItemClickListener itemClickListener = new ConsumptionItemClickListener(
			this);

	/**
	 * Package-private; loadStatistics and getBundle both read them, so they must hold the wanted
	 * month before either runs.
	 */
	int year, month;

	public ConsumptionView(Context context) {
		this(context, null);
	}

	public ConsumptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(
				R.layout.consumption_list_view, this);

		statisticsView = (ConsumptionStatisticsView) this
				.findViewById(R.id.statistics_view);
		statisticsView.setCallback(callback);

		statisticsView.setTitle(
				getResources().getString(R.string.consumption_record),
				getResources().getString(R.string.consume_total));

		typeListView = (ListView) this.findViewById(R.id.left_list_view);
		typeAdapter = new ConsumptionAdapter(this);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(this);

		orderListView = (ListView) this.findViewById(R.id.right_list_view);
		orderAdapter = new ConsumptionAdapter(this);
		orderListView.setAdapter(orderAdapter);
		orderListView.setOnItemClickListener(itemClickListener);

		// Set before loadStatistics because the request sends these values; the fetch therefore
		// starts as soon as the view is constructed.
		year = Integer.parseInt(DateUtils.getCurrentYear());
		month = Integer.parseInt(DateUtils.getCurrentMonth());
		loadStatistics();
	}

	public final void loadStatistics() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("year", year + "");
		params.put("month", month + "");

		String myUrl = MainApp.getAppServerUrl()
				+ "/AccountAction/auth/costRecordStatistics.do";

		RequestOptions options = new RequestOptions(myUrl, params);
		options.showLoading = true;
		options.shouldRetry = false;
		VolleyHttpUtils.get(getContext(), options, handler);
	}

	public Bundle getBundle() {
		Bundle bundle = new Bundle();
		// Carries the current month with type fixed at the int 0.
		bundle.putInt("type", 0);
		bundle.putInt("year", year);
		bundle.putInt("month", month);
		return bundle;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Assumes each type-list row carries a ConsumptionViewHolder tag whose type field holds
		// that row's JSON; another tag type throws ClassCastException.
		ConsumptionViewHolder holder = (ConsumptionViewHolder) view.getTag();
		JSONObject cost = holder.type;

		int typeId = cost.getIntValue("orderTypeId");
		String type = cost.getString("typeName");
		Bundle bundle = new Bundle();
		// The order screen gets the type name as a String rather than typeId, with the shown month
		// and payType 1.
		bundle.putString("type", type);
		bundle.putInt("year", year);
		bundle.putInt("month", month);
		bundle.putInt("payType", 1);
		// The cast requires this view's context to be an Activity.
		ActivityNavigator.start((Activity) getContext(),
				ConsumptionOrderAct.class, bundle);
	}

}
