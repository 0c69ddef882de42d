/*
 * Hosts the authorization-code keypad view. When the launching intent carries a positive orderId
 * extra, it passes that id to the view.
 */
package com.sylalio.app.module.order.activity;

import android.os.Bundle;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.order.view.OrderAuthCodeView;

public class OrderAuthCodeAct extends BaseActionBarReturnAct {
	private OrderAuthCodeView codeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitleText(getResources().getString(R.string.hd_txt_order_auth));
		
		setContentView(R.layout.go_test_activity_layout);

		codeView = (OrderAuthCodeView) findViewById(R.id.auth_code_keybord);
		
		Bundle args = getIntent().getExtras();
		if(args != null) {
			int orderId = args.getInt("orderId", 0);
			// A missing, zero or negative id leaves the view without an order id.
			if(orderId > 0) {
				codeView.setOrderId(orderId);
			}
		}
	}
}
