/*
 * Order list variant for bespoke orders. Its rows show a payment state, a total amount, an
 * optional bespoke time, and two nested lists of goods and services. Paging and loading come from
 * OrderTypeAbstractListView. Clicking a row opens the order detail with an extra isBespoke flag.
 */
package com.sylalio.app.module.order.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.order.activity.OrderDetailAct;

import java.text.DecimalFormat;

public class OrderTypeBespokeListView extends OrderTypeAbstractListView {

	public OrderTypeBespokeListView(Context context) {
		super(context);
	}
	
	@Override
	protected final View bindItemView(BaseAdapter adapter, int position, View convertView) {
		
		JSONObject item = (JSONObject) adapter.getItem(position);
		
		OrderTypeBespokeViewHolder viewHolder;
		if(convertView==null) {
			// Each newly inflated row gets its own goods and service adapters, kept in the holder,
			// so recycled rows only swap the arrays and notify.
			viewHolder = new OrderTypeBespokeViewHolder(this, (byte) 0);
			
			convertView = LayoutInflater.from(getContext()).inflate(2130903186, null);
			
			convertView.setTag(viewHolder);
			
			viewHolder.titleView = (TextView) convertView.findViewById(2131100312);
			viewHolder.subtitleView = (TextView) convertView.findViewById(2131100313);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.order_time);
			viewHolder.amountView = (TextView) convertView.findViewById(2131100321);
			
			viewHolder.countView = (TextView) convertView.findViewById(2131100320);
			viewHolder.statusView = (TextView) convertView.findViewById(2131100318);
			viewHolder.barView = (OrderBarView) convertView.findViewById(R.id.order_bar);
			viewHolder.goodsList = (NestListView) convertView.findViewById(R.id.order_info_list);
			viewHolder.serviceList = (NestListView) convertView.findViewById(R.id.order_info_list2);
			
			viewHolder.goodsAdapter = new OrderTypeBespokeGoodsAdapter(this, (byte) 0);
			viewHolder.goodsList.setAdapter(viewHolder.goodsAdapter);
			viewHolder.serviceAdapter = new OrderTypeBespokeServiceAdapter(this, (byte) 0);
			viewHolder.serviceList.setAdapter(viewHolder.serviceAdapter);
		}else {
			viewHolder = (OrderTypeBespokeViewHolder) convertView.getTag();
		}
		
		viewHolder.titleView.setText(item.getString("ORDER_SN"));
		
		viewHolder.subtitleView.setText(item.getString("CAR_NAME"));
		
		viewHolder.timeView.setText(item.getString("MOBILE_PHONE"));
		
		DecimalFormat df = new DecimalFormat("￥0.00");
		
		float moneyPaidFloatValue = item.getFloatValue("MONEY_PAID");
		float orderAmountFloatValue = item.getFloatValue("ORDER_AMOUNT");
		
		// The shown total is MONEY_PAID plus ORDER_AMOUNT: 50 and 30.5 give "￥80.50". A missing
		// field counts as 0.
		viewHolder.amountView.setText(df.format(moneyPaidFloatValue + orderAmountFloatValue));
		
		long bespokeTime = item.getLongValue("BESPOKE_TIME");
		// BESPOKE_TIME is in seconds. Only a non-zero value fills the time text and reveals the
		// second time row; otherwise the row is hidden.
		if(bespokeTime!=0l) {
			
			viewHolder.countView.setText(DateUtils.getDatePart(bespokeTime*1000l));
			
			convertView.findViewById(R.id.order_time2).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.order_time2).setVisibility(View.GONE);
		}
		
		String payStatus = item.getString("PAY_STATUS");
		// Only the string "2" shows as paid; any other value, or none, shows 未付款.
		if("2".equals(payStatus)) {
			viewHolder.statusView.setText("（已付款）");
		}else {
			viewHolder.statusView.setText("（未付款）");
		}
		
		
		JSONArray goodsList = item.getJSONArray("GOODSLIST");
		// The arrays from the order are assigned directly, and notifyDataSetChanged makes the
		// nested list redraw with them.
		viewHolder.goodsAdapter.items = goodsList;
		viewHolder.goodsAdapter.notifyDataSetChanged();
		
		JSONArray serviceList = item.getJSONArray("SERVICE_LIST");
		viewHolder.serviceAdapter.items = serviceList;
		viewHolder.serviceAdapter.notifyDataSetChanged();
		
		// The bar view is bound through bindOrder with true, where the base row binding calls
		// setData.
		viewHolder.barView.bindOrder(item, true);
		
		return convertView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject item = (JSONObject) parent.getAdapter().getItem(position);
		int orderId = item.getIntValue("ORDER_ID");
		
		Bundle args = new Bundle();
		args.putInt("orderId", orderId);
		// Same extras as the base class click, plus isBespoke set to true.
		args.putBoolean("isBespoke", true); // 预约单
		ActivityNavigator.start((Activity) getContext(), OrderDetailAct.class, args);
	}
}
