/*
 * Order list whose rows are built in bindItemView, which the shared order adapter calls for each
 * position. A row shows the order number, car name and phone, the sum of paid and outstanding
 * amounts, an optional booking time, a paid or unpaid label, nested goods and service lists and
 * the order bar. Tapping a row opens the order detail screen for its ORDER_ID.
 */
package com.sylalio.app.module.order.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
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

public class OrderTypePayConfirmListView extends OrderTypeAbstractListView {

	public OrderTypePayConfirmListView(Context context) {
		super(context);
	}

	@Override
	protected final View bindItemView(BaseAdapter adapter, int position, View convertView) {
		JSONObject obj = (JSONObject) adapter.getItem(position);
		PayConfirmHolder holder;
		// Views and the two nested adapters are created once per inflated row; a recycled row
		// reuses them from its tag.
		if (convertView == null) {
			holder = new PayConfirmHolder(this);
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.act_order_item_pay_confirm, null);
			convertView.setTag(holder);
			holder.orderNo = (TextView) convertView.findViewById(R.id.order_display_id);
			holder.contactName = (TextView) convertView.findViewById(R.id.order_car_name);
			holder.contactPhone = (TextView) convertView.findViewById(R.id.order_car_phone);
			holder.address = (TextView) convertView.findViewById(R.id.order_car_address);
			holder.remark = (TextView) convertView.findViewById(R.id.order_bespoke_time);
			holder.totalAmount = (TextView) convertView.findViewById(R.id.order_total_amount);
			holder.orderBar = (OrderBarView) convertView.findViewById(R.id.order_bar);
			holder.goodsList = (NestListView) convertView.findViewById(R.id.all_order_goods);
			holder.serviceList = (NestListView) convertView.findViewById(R.id.all_order_service);
			holder.goodsAdapter = new PayGoodsAdapter(this);
			holder.goodsList.setAdapter(holder.goodsAdapter);
			holder.serviceAdapter = new ServiceItemAdapter(this);
			holder.serviceList.setAdapter(holder.serviceAdapter);
		} else {
			holder = (PayConfirmHolder) convertView.getTag();
		}
		holder.orderNo.setText(obj.getString("ORDER_SN"));
		holder.contactName.setText(obj.getString("CAR_NAME"));
		holder.contactPhone.setText(obj.getString("MOBILE_PHONE"));
		DecimalFormat df = new DecimalFormat("￥0.00");
		float credit = obj.getFloatValue("MONEY_PAID");
		float needPay = obj.getFloatValue("ORDER_AMOUNT");
		// The view named address gets paid plus outstanding: a MONEY_PAID of 30 and an
		// ORDER_AMOUNT of 15.5 show "￥45.50".
		holder.address.setText(df.format(credit + needPay));
		long bespokeTime = obj.getLongValue("BESPOKE_TIME");
		// A BESPOKE_TIME of 0 means none is set. Otherwise it is taken as seconds and multiplied
		// by 1000 before formatting; 0 hides the row.
		if (bespokeTime != 0) {
			holder.remark.setText(DateUtils.getDatePart(bespokeTime * 1000));
			convertView.findViewById(R.id.line_order_bespoke_time).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.line_order_bespoke_time).setVisibility(View.GONE);
		}
		// Only a PAY_STATUS string of exactly "2" gives the paid label; any other value or a
		// missing status shows unpaid.
		if ("2".equals(obj.getString("PAY_STATUS"))) {
			holder.totalAmount.setText("（已付款）");
		} else {
			holder.totalAmount.setText("（未付款）");
		}
		JSONArray gds = obj.getJSONArray("GOODSLIST");
		// Each bind replaces the nested adapters' data and notifies them, since a recycled row may
		// still hold another order's lists.
		holder.goodsAdapter.goods = gds;
		holder.goodsAdapter.notifyDataSetChanged();
		JSONArray svc = obj.getJSONArray("SERVICE_LIST");
		holder.serviceAdapter.services = svc;
		holder.serviceAdapter.notifyDataSetChanged();
		holder.orderBar.bindOrder(obj, false);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row's JSON comes from the list's own adapter; the context must be an Activity,
		// because it is cast to one to start the detail screen with the id under "orderId".
		Adapter adapter = (Adapter) parent.getAdapter();
		JSONObject obj = (JSONObject) adapter.getItem(position);
		int orderId = obj.getIntValue("ORDER_ID");
		Bundle param = new Bundle();
		param.putInt("orderId", orderId);
		ActivityNavigator.start(((Activity) getContext()), OrderDetailAct.class, param);
	}

}
