/*
 * Holds one order row's TextViews and its JSON so ConsumptionOrderAdapter can recycle the row.
 */
package com.sylalio.app.module.mine.view;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

final class ConsumptionOrderViewHolder {
	
	/**
	 * 核销时间
	 */
	public TextView verifyTimeView;
	/**
	 * 订单号
	 */
	public TextView orderSnView;
	/**
	 * 服务码
	 */
	public TextView serviceCodeView;
	/**
	 * 服务金额
	 */
	public TextView amountView;
	
	/**
	 * Set in getView to the order shown in this row.
	 */
	public JSONObject order;
	
	final ConsumptionOrderView orderView;
	
	ConsumptionOrderViewHolder(ConsumptionOrderView typeView) {
		this.orderView = typeView;
	}
}
