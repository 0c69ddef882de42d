/*
 * Shows an order's details by passing the orderId and isBespoke extras to the detail view. The
 * screen closes at once with a toast when the id is missing or not positive. It also closes when a
 * child activity started with request code 1 returns result code 100.
 */
package com.sylalio.app.module.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.order.view.OrderDetailView;

/**
 * 预约详情页面
 *
 */
public class OrderDetailAct extends BaseActionBarReturnAct {
	private OrderDetailView detailView;
	private int orderId;
	private boolean isBespoke = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// Any other result code for request 1 leaves the detail page open.
			if(resultCode == 100) {
				//关闭订单详情页面
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.go_appoint_detail_layout);
		setTitleText(getResources().getString(R.string.hd_txt_appoint_detail));

		detailView = (OrderDetailView) findViewById(R.id.appoint_detail_body);
		Bundle args = getIntent().getExtras();
		if(args != null) {
			orderId = args.getInt("orderId", 0);
			isBespoke = args.getBoolean("isBespoke", false);
		}
		// orderId stays 0 when the intent has no extras, so a missing bundle also takes the error
		// path.
		if(orderId > 0) {
			detailView.loadOrder(orderId, isBespoke);
		} else {
			Toast.makeText(this, "缺少参数", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
