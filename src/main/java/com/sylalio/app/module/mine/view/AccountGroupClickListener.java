/*
 * Consumes every click on a group header, so the list never collapses the groups that the adapter
 * expands when it loads.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;
import android.widget.ExpandableListView;

final class AccountGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final AccountView accountView;
	
	AccountGroupClickListener(AccountView accountView) {
		this.accountView = accountView;
	}

	@Override
	public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// 消费点击事件，分组保持展开
		return true;
	}

}
