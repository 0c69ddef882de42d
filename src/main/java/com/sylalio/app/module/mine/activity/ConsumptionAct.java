/*
 * Hosts a ConsumptionView under a title bar whose action opens an order search popup. A confirmed
 * search opens ConsumptionOrderAct with the view's bundle plus the chosen filter.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.mine.view.ConsumptionOrderSearchView;
import com.sylalio.app.module.mine.view.ConsumptionView;

public class ConsumptionAct extends BaseActionBarReturnAct {
	ConsumptionView consumptionView;
	MyPopupWin popupWin;

	/**
	 * Opens the order list with the chosen search filter.
	 */
	void onSearchConfirmed(JSONObject filter) {
		Bundle bundle = consumptionView.getBundle();
		// The filter travels as a JSON string under "filterData", which ConsumptionOrderAct parses
		// back when it is not blank.
		bundle.putString("filterData", filter.toJSONString());
		ActivityNavigator.start(this, ConsumptionOrderAct.class, bundle);
	}

	@Override
	protected final void onActionClick() {
		// The popup and its search view are built on the first tap only and reused afterwards,
		// each time shown below the title bar.
		if(popupWin == null) {
			popupWin = new MyPopupWin(this);
			ConsumptionOrderSearchView pwView = new ConsumptionOrderSearchView(
					this);
			pwView.setOnOkListener(new ConsumptionCallback(this));
			pwView.setOnCancelListener(new ConsumptionDismissCallback(this));
			popupWin.setContentView(pwView);
		}
		popupWin.showBelow(titleBarView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.title_account));
		showTitleWithIcon(getResources().getString(R.string.order_search));

		consumptionView = new ConsumptionView(this);
		setContentView(consumptionView);
	}
}
