/*
 * Lists consumption orders for a type, year, month and pay type read from the intent, optionally
 * narrowed by a JSON filter. The title bar action opens a search popup, and confirming it reloads
 * the same list in place.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.widget.popupwin.MyPopupWin;
import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.mine.view.ConsumptionOrderSearchView;
import com.sylalio.app.module.mine.view.ConsumptionOrderView;

public class ConsumptionOrderAct extends BaseActionBarReturnAct {
	ConsumptionOrderView orderView;
	MyPopupWin popupWin;
	private JSONObject filterData;
	String type;
	int year, month;
	private int payType;

	/**
	 * Reloads the order list with the chosen search filter.
	 */
	void onSearchConfirmed(JSONObject filter) {
		// The reload keeps type, year, month and payType from the intent.
		orderView.loadOrders(type, year, month, filter, payType);
	}

	@Override
	protected final void onActionClick() {
		// The popup is built once and reused. A filter passed to onSearchConfirmed replaces the
		// intent's filter for that load but is never stored in filterData.
		if (popupWin == null) {
			popupWin = new MyPopupWin(this);
			ConsumptionOrderSearchView pwView = new ConsumptionOrderSearchView(this);
			pwView.setOnOkListener(new ConsumptionOrderCallback(this));
			pwView.setOnCancelListener(new ConsumptionOrderDismissCallback(this));
			popupWin.setContentView(pwView);
		}
		popupWin.showBelow(titleBarView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();

		// Without extras, type stays null and year, month and payType stay 0, and the first load
		// runs with those values and no filter.
		if (null != bundle) {
			type     = bundle.getString("type");
			year     = bundle.getInt("year");
			month    = bundle.getInt("month");
			payType  = bundle.getInt("payType");
			String jsonData = bundle.getString("filterData");
			// A missing or blank "filterData" leaves filterData null rather than an empty object.
			if(org.apache.commons.lang3.StringUtils.isNotBlank(jsonData)) {
				this.filterData = JSONObject.parseObject(jsonData);
			}
		} 

		setTitleText(getResources().getString(R.string.title_account));
		showTitleWithIcon(getResources().getString(R.string.order_search));

		orderView = new ConsumptionOrderView(this);
		setContentView(orderView);
		orderView.loadOrders(type, year, month, this.filterData, payType);
	}
}
