/*
 * Opens the consumption order list for the tapped category, passing its name along with the view's
 * current year and month.
 */
package com.sylalio.app.module.mine.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.mine.activity.ConsumptionOrderAct;

final class ConsumptionItemClickListener implements AdapterView.OnItemClickListener {
	
	final ConsumptionView consumptionView;
	
	ConsumptionItemClickListener(ConsumptionView consumptionView) {
		this.consumptionView = consumptionView;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adpView, View view, int position, long id) {
		// The row's tag is the ConsumptionViewHolder set in ConsumptionAdapter.getView, and its
		// type field holds that row's JSON.
		final ConsumptionViewHolder holder = (ConsumptionViewHolder) view.getTag();
		// 类型ID
		final int typeId = holder.type.getIntValue("orderTypeId");
		// 类型名称
		final String typeName = holder.type.getString("typeName");
		// 查询消费订单列表
		final Bundle bundle = new Bundle();
		bundle.putString("type", typeName);
		bundle.putInt("year", consumptionView.year);
		bundle.putInt("month", consumptionView.month);
		bundle.putInt("payType", 2);
		
		// 展示订单列表
		final Activity activity = (Activity) consumptionView.getContext();
        ActivityNavigator.start(activity, ConsumptionOrderAct.class, bundle);
	}

}
