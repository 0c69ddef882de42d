/*
 * Holds one category row's TextViews and its JSON so ConsumptionAdapter can recycle the row.
 */
package com.sylalio.app.module.mine.view;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

final class ConsumptionViewHolder {
	
	/**
	 * 类型名称
	 */
	public TextView nameView;
	/**
	 * 订单笔数
	 */
	public TextView numberView;
	/**
	 * 服务金额
	 */
	public TextView amountView;
	
	/**
	 * Set in getView; ConsumptionItemClickListener reads typeName from it.
	 */
	public JSONObject type;
	
	final ConsumptionView consumptionView;
	
	ConsumptionViewHolder(ConsumptionView consumptionView) {
		this.consumptionView = consumptionView;
	}
}
