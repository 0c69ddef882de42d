/*
 * Opens the account detail screen when a child row of the account list is tapped, passing along
 * that row's order id.
 */
package com.sylalio.app.module.mine.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.mine.activity.AccountDetailAct;

final class AccountChildClickListener implements ExpandableListView.OnChildClickListener {
	final AccountView accountView;

	AccountChildClickListener(AccountView accountView) {
		this.accountView = accountView;
	}
	
	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The adapter's children are JSON objects, so the tapped record's ORDER_ID field becomes
		// the orderId extra.
		final JSONObject detail = (JSONObject) accountView.adapter.getChild(groupPosition, childPosition);
		final Bundle bundle = new Bundle();
		bundle.putString("orderId", detail.getString("ORDER_ID"));
		ActivityNavigator.start((Activity)accountView.getContext(), AccountDetailAct.class, bundle);
		// Returning true marks the click as handled.
		return true;
	}

}
