/*
 * Shows the user's address list in MineAddressTwo and refreshes it when a child screen returns.
 * The title action opens MineAddressFormAct with request code 1, and only a result code of 1
 * triggers a refresh. The add button starts this same activity with request code 1111, whose
 * return refreshes for any result code.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.manager.StringMgr;
import com.sylalio.app.module.mine.view.MineAddressTwo;

public class MineAddressAct extends BaseActionBarReturnAct implements View.OnClickListener {
	/**
	 * Defaults to 1 when there are no extras; a value of 2 shows the shop hint.
	 */
	private int formShop = 1;
	
	private MineAddressTwo addressView;
	
	private View shopHintView;
	
	private TextView addButton;

	@Override
	protected final void onActionClick() {
		ActivityNavigator.startForResult(this, MineAddressFormAct.class, null, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				addressView.refresh();
				break;
			default:
				break;
			}
			break;
		case 1111:
			addressView.refresh();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(v == addButton) {
			ActivityNavigator.startForResult(MineAddressAct.this, MineAddressAct.class, null, 1111);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			// If extras are present but hold no "formShop" key, getInt yields 0, not the default
			// 1.
			formShop = bundle.getInt("formShop");
		}
		this.setContentView(R.layout.mine_address);
		setTitleText(getResources().getString(R.string.mine_address_address));
		addressView = (MineAddressTwo)this.findViewById(R.id.addressView);
		addressView.refresh();
		addressView.setNum(formShop);
		shopHintView = findViewById(R.id.shopHintView);
		addButton = (TextView)this.findViewById(R.id.addButton);
		addButton.setOnClickListener(this);
		StringMgr mgr = MainApp.getStringMgr();
		// The action slot shows only text, localized under the given key with a literal fallback.
		showTitleOnly(mgr.localize("MineAddressAct_xz", "新增"));
		if(formShop == 2){
			shopHintView.setVisibility(View.VISIBLE);
		} else {
			shopHintView.setVisibility(View.GONE);
		}
	}
}
