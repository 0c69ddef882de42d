/*
 * Returning true marks every group click as handled, so tapping a group header never expands or
 * collapses it.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
	
	final OrderTypeListView orderView;
	
	GroupClickBlocker(OrderTypeListView orderView) {
		this.orderView = orderView;
	}
	
	@Override
	public final boolean onGroupClick(ExpandableListView parent, View currentView, int group, long id) {
		return true;
	}
}
