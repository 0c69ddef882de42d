/*
 * Shows one order's details: it inflates a fixed layout into this FrameLayout and fills it when
 * setData passes a non-null order JSON object to setOrderData. setOrderData writes the text
 * fields, formats the money values, loads GOODSLIST into OrderItemAdapter and shows or hides the
 * action panels from a bit mask. It keeps the shipping name, shipping code and invoice number in
 * fields. A later click on the shipping entry bundles those three values as JSON and opens
 * MineOrderShippingAct, so that click does nothing until data has been set. Clicks on goods rows
 * go to the callback given to setOnItemClickCallBack.
 */
package com.sylalio.app.module.mine.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.widget.list.NestListView;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.mine.activity.MineOrderShippingAct;

import java.text.DecimalFormat;

/**
 * 订单详情
 */
public class MineOrderDetailView extends FrameLayout implements
		View.OnClickListener
		, AdapterView.OnItemClickListener{
	/**
	 * Written by setOrderData and read by onClick; all three must be non-blank before the shipping
	 * screen can open.
	 */
	private String invoiceNo;
	private String shippingName;
	private String shippingCode;

	private TextView statusText;
	private TextView orderSnText;
	private TextView addTimeText;
	private TextView payNameText;
	private TextView goodsAmountText;
	private TextView shippingFeeText;
	private TextView bonusText;
	private TextView totalText;

	/**配送地址  */
	private TextView consigneeText;
	private TextView mobileText;
	private TextView addressText;
	/**物流名称*/
	private TextView shippingNameText;
	/** 物流号*/
	private TextView invoiceNoText;
	private TextView invTypeText;
	private TextView invPayeeText;
	private TextView invContentText;
	/*** 车型*/
	private TextView carNameText;

	/*** 支付按钮*/
	private View payLayout;
	/*** 确认收货*/
	private View receiveLayout;
	/*** 申请售后*/
	private View serviceLayout;
	/*** 完成*/
	private View finishLayout;
	/*** 退款*/
	private View refundLayout;
	/*** 点击请求物流状态列表*/
	private View shippingEntry;
	/*** 商品列表*/
	private NestListView goodsListView;
	/**
	 * Built with this view and set as the goods list adapter in initViews; setOrderData replaces
	 * its items on each setData call.
	 */
	private OrderItemAdapter goodsAdapter;

	public MineOrderDetailView(Context context,
                               AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public MineOrderDetailView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Both constructors call this, and every view field stays null until it runs. Inflating with
	 * attachToRoot true makes the layout a child of this view, which is why the plain findViewById
	 * calls below can find the ids.
	 */
	private void initViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.view_mine_order_detail_layout, this, true);
		
		shippingEntry = findViewById(R.id.entry_view);
		shippingEntry.setClickable(true);
		shippingEntry.setOnClickListener(this);
		payLayout = findViewById(R.id.layout_pay);
		receiveLayout = findViewById(R.id.layout_receive);
		finishLayout = findViewById(R.id.layout_finish);
		refundLayout = findViewById(R.id.layout_refund);
		
		shippingNameText = (TextView) findViewById(R.id.order_shipping_name);
		invoiceNoText = (TextView) findViewById(R.id.order_invoice_no);
		
		consigneeText = (TextView) findViewById(R.id.consignee_text);
		mobileText = (TextView) findViewById(R.id.mobile_text);
		addressText= (TextView) findViewById(R.id.address_text);
		orderSnText = (TextView) findViewById(R.id.order_sn);
		addTimeText = (TextView) findViewById(R.id.add_time);
		payNameText = (TextView) findViewById(R.id.pay_type_name);
		statusText = (TextView) findViewById(R.id.order_status_text);
		
		goodsAdapter = new OrderItemAdapter(this);
		carNameText = (TextView) findViewById(R.id.car_model_text);
		goodsListView = (NestListView) findViewById(R.id.order_item_list);
		goodsListView.setOnItemClickListener(this);
		goodsListView.setAdapter(goodsAdapter);
		
		goodsAmountText = (TextView) findViewById(R.id.goods_prize_value);
		shippingFeeText = (TextView) findViewById(R.id.shipping_prize_value);
		bonusText = (TextView) findViewById(R.id.bonus_prize_value);
		totalText = (TextView) findViewById(R.id.total_prize_value);
		serviceLayout = findViewById(R.id.layout_service);
		
		invTypeText = (TextView) findViewById(R.id.invoce_type_text);
		invPayeeText = (TextView) findViewById(R.id.invoce_payee_text);
		invContentText = (TextView) findViewById(R.id.invoce_content_text);
	}
	
	/**
	 * Null until setOnItemClickCallBack is called; onItemClick skips the callback while it is
	 * null.
	 */
	private LogSink itemClickCallback;
	
	public NestListView getListView(){
		return goodsListView;
	}
	
	@Override
	public void onClick(View v) {
		// The shipping screen opens only for clicks on shippingEntry, and only when isNotBlank passes for
		// all three shipping values. Those fields stay null until setOrderData has run.
		if(v == shippingEntry && (org.apache.commons.lang3.StringUtils.isNotBlank(shippingCode)
				&& org.apache.commons.lang3.StringUtils.isNotBlank(invoiceNo) && org.apache.commons.lang3.StringUtils.isNotBlank(shippingName))){
			// The key SHIPPING_PY carries the value read from SHIPPING_CODE; the other two keys
			// match the order JSON.
			JSONObject shippingJson = new JSONObject();
			shippingJson.put("SHIPPING_NAME", shippingName);
			shippingJson.put("SHIPPING_PY", shippingCode);
			shippingJson.put("INVOICE_NO", invoiceNo);

			Bundle data = new Bundle();
			data.putString("data", shippingJson.toJSONString());
			// The cast needs this view to be inflated with an Activity context; any other Context
			// type makes it throw ClassCastException.
			ActivityNavigator.start((Activity)getContext(), MineOrderShippingAct.class, data);
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item is cast to JSONObject, and a null item is not passed to the callback.
		JSONObject itemJson = (JSONObject) goodsAdapter.getItem(position);
		if(itemJson != null && itemClickCallback != null){
			itemClickCallback.log(itemJson);
		}
	}
	
	private void setOrderData(final JSONObject json){
		JSONObject serviceJson = json.getJSONObject("SERVICE_CODE");
		if(serviceJson == null){
			serviceJson = new JSONObject();
		}
		
		// getIntValue gives 0 for a missing key, so an order without a status shows as 待付款. A code
		// outside 0 to 7 leaves orderStatus null, and statusText is then set to null.
		int orderStatusCode = json.getIntValue("USER_ORDER_STATUS");
		String orderStatus = null;
		if(orderStatusCode == 0){
			orderStatus = "待付款";
		}else if(orderStatusCode == 1){
			orderStatus = "待发货";
		}else if(orderStatusCode == 2){
			orderStatus = "待收货";
		}else if(orderStatusCode == 3){
			orderStatus = "完成";
		}else if(orderStatusCode == 4){
			orderStatus = "申请退换货";
		}else if(orderStatusCode == 5){
			orderStatus = "已取消";
		}else if(orderStatusCode == 6){
			orderStatus = "待服务";
		}else if(orderStatusCode == 7){
			orderStatus = "服务中";
		}

		consigneeText.setText(json.getString("CONSIGNEE"));
		mobileText.setText(json.getString("MOBILE"));
		addressText.setText(json.getString("ADDRESS"));
		
		// The pay panel is forced visible here. If ORDER_SHOW_TYPE is 0 the mask block below is
		// skipped, so pay stays visible and the other panels keep whatever visibility they had
		// before.
		payLayout.setVisibility(View.VISIBLE);
		statusText.setText(orderStatus);
		orderSnText.setText(json.getString("ORDER_SN"));
		payNameText.setText(json.getString("PAY_NAME"));
		
		// Every amount uses this pattern, so 12.5 formats as ￥12.50 and a missing value, read as
		// 0, formats as ￥0.00.
		DecimalFormat numberFormat = new DecimalFormat("￥0.00");
		long addTime = json.getLongValue("ADD_TIME");
		// ADD_TIME is read as seconds and scaled to milliseconds, so 1 becomes 1000. A zero or
		// missing time leaves the previous text in place.
		if(addTime != 0) {
			addTimeText.setText(DateUtils.getDate(addTime * 1000L));
		}

		float goodsFee = json.getFloatValue("GOODS_AMOUNT");
		goodsAmountText.setText(numberFormat.format(goodsFee));
		
		float shippingFee = json.getFloatValue("SHIPPING_FEE");
		shippingFeeText.setText(numberFormat.format(shippingFee));
		
		float bonus = json.getFloatValue("BONUS");
		String bonusString = numberFormat.format(bonus);
		// Only a positive bonus gets a minus sign, so 5 shows as -￥5.00 and 0 shows as ￥0.00.
		if(bonus > 0) {
			bonusString = "-"+bonusString;
		}
		bonusText.setText(bonusString);
		
		float moneyPaid = json.getFloatValue("MONEY_PAID"),
				orderAmount = json.getFloatValue("ORDER_AMOUNT");

		// The total shown is MONEY_PAID plus ORDER_AMOUNT; for example 30 and 0 give ￥30.00. The
		// sum is float arithmetic.
		float total = moneyPaid+orderAmount;
		totalText.setText(numberFormat.format(total));
		
		String carModelName = json.getString("CAR_NAME");
		
		// A null, empty or whitespace-only CAR_NAME hides the car model line.
		if(org.apache.commons.lang3.StringUtils.isBlank(carModelName)){
			carNameText.setVisibility(View.GONE);
		}else {
			carNameText.setText(carModelName);
		}

		JSONArray goodsarr = json.getJSONArray("GOODSLIST");
		goodsAdapter.setItems(goodsarr);
		
		invTypeText.setText(json.getString("INV_TYPE"));
		invPayeeText.setText(json.getString("INV_PAYEE"));
		invContentText.setText(json.getString("INV_CONTENT"));

		// When INVOICE_NO is missing the field becomes null and the label keeps its earlier text.
		// The null field also blocks the shipping click in onClick.
		invoiceNo = json.getString("INVOICE_NO");
		if(invoiceNo != null){
			invoiceNoText.setText(invoiceNo);
		}
		
		shippingName = json.getString("SHIPPING_NAME");
		if(shippingName != null){
			shippingNameText.setText(shippingName);
		}
		shippingCode = json.getString("SHIPPING_CODE");
		
		// Bits 0x1, 0x2, 0x4, 0x10, 0x20 and 0x40 control, in that order, the receive, shipping
		// entry, finish, pay, service and refund panels. Each panel is shown when its bit is set
		// and hidden when it is clear. For example, 0x12 (18) shows only pay and the shipping
		// entry.
		int orderShowType = json.getIntValue("ORDER_SHOW_TYPE");
		if (orderShowType != 0) {
			if ((orderShowType & 1) > 0) {
				this.receiveLayout.setVisibility(View.VISIBLE);
			} else{
				this.receiveLayout.setVisibility(View.GONE);
			}
			
			if((orderShowType & 2) > 0) {//显示物流
				this.shippingEntry.setVisibility(View.VISIBLE);
			}else{
				this.shippingEntry.setVisibility(View.GONE);
			}
			
			if((orderShowType & 4) > 0) { // 显示完成状态
				this.finishLayout.setVisibility(View.VISIBLE);
			}else{
				this.finishLayout.setVisibility(View.GONE);
			}
			
			if ((orderShowType & 0x10) > 0) {
				this.payLayout.setVisibility(View.VISIBLE);
			}else {
				this.payLayout.setVisibility(View.GONE);
			}
			
			if ((orderShowType & 0x20) > 0) {
				this.serviceLayout.setVisibility(View.VISIBLE);
			} else {
				this.serviceLayout.setVisibility(View.GONE);
			}
			if ((orderShowType & 0x40) > 0) {
				this.refundLayout.setVisibility(View.VISIBLE);
			} else {
				this.refundLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A null object is ignored and leaves every view unchanged.
	 */
	public final void setData(JSONObject data) {
		if(data != null){
			setOrderData(data);
		}
	}

	public void setOnItemClickCallBack(LogSink callback) {
		this.itemClickCallback = callback;
	}

}
