/*
 * Shows order records in a pull-to-refresh list, loaded page by page from the server. Subclasses
 * change the row layout by overriding bindItemView and can change what a click does. loadOrders
 * sends a GET through VolleyHttpUtils with responseHandler, an OrderTypeAbstractHandler built on
 * this view. handleOrdersResponse merges a reply into the adapter's item list and moves nextStart
 * forward. refreshOrders and loadMoreOrders reuse the requestType and filter saved by the last
 * onResult, so a type must be set there before pulling fetches anything meaningful.
 */
package com.sylalio.app.module.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.telbelio.android.common.widget.list.MyPullToRefreshListView;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.util.HtmlImageGetter;
import com.sylalio.app.module.order.activity.OrderDetailAct;
import com.sylalio.app.module.order.callback.OrderCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class OrderTypeAbstractListView extends MyPullToRefreshListView implements AdapterView.OnItemClickListener,OrderCallback {
	
	// ==============private==============
	@SuppressLint("HandlerLeak")
	private Handler responseHandler = new OrderTypeAbstractHandler(this);
	/**
	 * Registered in the constructor as the pull listener for both directions.
	 */
	private OnRefreshListener2<ListView> refreshListener3 = new OrderTypeAbstractRefreshListener(this);
	// ==============protected==============
	protected String requestType;
	/**
	 * Set only by onResult when it gets a second argument. A later call without one keeps the old
	 * filter, so it goes out on every following request.
	 */
	protected JSONObject filter;
	
	/**
	 * Holds the rendered rows; handleOrdersResponse hands it the merged list after each successful
	 * page.
	 */
	protected OrderTypeAbstractAdapter adapter2 ;
	// NOTE 下次从哪里开始
	int nextStart;
	
	public OrderTypeAbstractListView(Context context) {
		super(context);
		getRefreshableView().setDivider(getResources().getDrawable(2131296314));
		getRefreshableView().setDividerHeight(1);
		// BOTH turns on pull-down, which reloads from 0, and pull-up, which fetches the next page.
		setMode(Mode.BOTH);
		
		adapter2 = new OrderTypeAbstractAdapter(this);
		setAdapter(adapter2);
		setNoDateText("没有任务");
		setErrorText("获取任务失败，请稍后再试");
		setOnPull2RefreshListener(refreshListener3);
		setOnItemClickListener(this);
	}
	
	/**
	 * Starts again from offset 0 with the type from the previous request.
	 */
	void refreshOrders() {
		loadOrders(requestType, 0);
	}
	
	void handleOrdersResponse(JSONObject response) {
		// start and limit come from the reply's params field rather than local state, so the merge
		// follows the page the reply describes.
		JSONObject params = JSONObject.parseObject(response.getString("params"));
		if(response.getBooleanValue("success")) {
			List<JSONObject> items = adapter2.getItems();
			// The first page arrives before the adapter has a list, so a new one is started here.
			if(items==null) {
				items = new ArrayList<JSONObject>();
			}
			int start = params.getIntValue("start");
			// start 为 0 表示重新加载
			if(start==0) {
				items.clear();
			}
			// Example: a reply with start 20 and limit 10 gives nextStart 30; a reload with start
			// 0 gives 10.
			nextStart = params.getIntValue("limit") + start;
			JSONArray result = response.getJSONArray("result");
			for (int i = 0; i < result.size(); i++) {
				items.add(result.getJSONObject(i));
			}
			adapter2.setItems(items);
			return;
		}
		// On failure only the error text is shown; rows already loaded stay in the adapter.
		setErrorMsg(response.getString("msg"));
	}
	
	/**
	 * The parameter shadows the field nextStart, and 0 means reload. type is kept in requestType
	 * so loadMoreOrders reuses it. start, limit and filter go out as query parameters.
	 */
	private void loadOrders(String type, int nextStart) {
		// 正在刷新
		showLoading();
		// Saved before sending so that refreshOrders and loadMoreOrders repeat the same type.
		requestType = type;
		String requestUrl = MainApp.getAppServerUrl() + "/OrderAction/auth/stationOrder.do?type=" + type;
		RequestOptions options = new RequestOptions(requestUrl);
		options.priority = 1;
		options.showLoading = false; 
		options.shouldRetry = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("start", String.valueOf(nextStart));
		// Page size is fixed at 10, the limit that later moves nextStart forward.
		params.put("limit", String.valueOf(10));
		// The filter is sent only once onResult has supplied one.
		if(filter!=null) {
			params.put("filter", filter.toJSONString());
		}
		options.params = params;
		
		// The reply arrives later through responseHandler, not as a return value.
		VolleyHttpUtils.get(getContext(),options, responseHandler);
	}
	
	void loadMoreOrders() {
		loadOrders(requestType, nextStart);
	}
	
	/**
	 * Default row binding, used by subclasses that don't override it. It reuses convertView
	 * through a view-holder tag and fills in elapsed service time, add date, HTML order info and
	 * the bar view.
	 */
	protected View bindItemView(BaseAdapter adapter, int position, View convertView) {
		
		JSONObject item = (JSONObject) adapter.getItem(position);
		
		OrderTypeAbstractViewHolder viewHolder;
		// A new row is inflated once and its views are cached in the holder tag, so recycled rows
		// skip the findViewById lookups.
		if(convertView==null) {
			viewHolder = new OrderTypeAbstractViewHolder(this, (byte) 0);
			
			convertView = LayoutInflater.from(getContext()).inflate(2130903184, null);
			
			convertView.setTag(viewHolder);
			
			viewHolder.titleView = (TextView) convertView.findViewById(2131100308);
			viewHolder.subtitleView = (TextView) convertView.findViewById(2131100310);
			viewHolder.divider =  convertView.findViewById(R.id.order_divider);
			viewHolder.statusView = (TextView) convertView.findViewById(2131100265);
			viewHolder.barView = (OrderBarView)convertView.findViewById(R.id.order_bar);
			
		}else {
			viewHolder = (OrderTypeAbstractViewHolder) convertView.getTag();
		}
		
		
		// SERVICE_START_TIME is in seconds. Example: now minus start = 90061 s gives 1 day, 1 hour
		// and 1 minute, shown as "1天1小时1分". 3660 s has no day part and shows "1小时1分".
		long startTimeLong = item.getLongValue("SERVICE_START_TIME");
		if(startTimeLong>0) {
			// 秒为单位
			long jqField = new Date().getTime() / 1000 - startTimeLong;
			
			long day = jqField / (24 * 60 * 60);
			long hour = (jqField % (24 * 60 * 60)) / (60 * 60);
			long minute = (jqField % (60 * 60)) / 60;
			
			String result = "";
			if (day > 0) {
				result += day + "天";
			}
			
			result += hour + "小时" + minute + "分";
			
			viewHolder.subtitleView.setText(result);
			viewHolder.divider.setVisibility(View.VISIBLE);
		}else {
			// Without a start time the divider is hidden.
			viewHolder.divider.setVisibility(View.GONE);
		}
		
		long addTime = item.getLongValue("ADD_TIME");
		if(addTime>0) {
			// ADD_TIME is in seconds, so it is multiplied by 1000 to get the millisecond value.
			viewHolder.titleView.setText(DateUtils.getDate( addTime* 1000));
			viewHolder.titleView.setVisibility(View.VISIBLE);
		}else {
			viewHolder.titleView.setVisibility(View.GONE);
		}
		String msg = item.getString("ORDERINFO");
		if(org.apache.commons.lang3.StringUtils.isNotBlank(msg)) {
			// ORDERINFO is parsed as HTML, and HtmlImageGetter supplies the images for statusView.
			// Blank info sets empty text so a recycled row doesn't keep the previous order's text.
			Spanned spanned = Html.fromHtml(msg, new HtmlImageGetter(viewHolder.statusView), null);
			viewHolder.statusView.setText(spanned);
		}else {
			viewHolder.statusView.setText("");
		}
		
		viewHolder.barView.setData(item);
		return convertView;
	}

	
	
	// ------------------------implements Method----------------------------------
	@Override
	public final void onResult(Object... msg) {
		// msg[0] is the order type and must be a String; msg[1], if present, is the JSONObject
		// filter.
		final String type = (String) msg[0];
		if(msg.length>1) {
			// 过滤条件
			JSONObject filter = (JSONObject) msg[1];
			this.filter = filter;
		}
		// Each call reloads from the first page.
		loadOrders(type, 0);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getIntValue gives 0 when ORDER_ID is missing; the id goes to the detail screen under
		// "orderId".
		JSONObject item = (JSONObject) parent.getAdapter().getItem(position);
		int orderId = item.getIntValue("ORDER_ID");
		
		Bundle args = new Bundle();
		args.putInt("orderId", orderId);
		ActivityNavigator.start((Activity) getContext(), OrderDetailAct.class, args);
	}
	
	
}
