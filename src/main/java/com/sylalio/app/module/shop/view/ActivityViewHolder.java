/*
 * Caches one activity row's title and text views so recycled rows skip findViewById.
 */
package com.sylalio.app.module.shop.view;

import android.widget.TextView;

final class ActivityViewHolder {

	final GoodsActivityView activityView;

	ActivityViewHolder(GoodsActivityView pActivityView) {
		activityView = pActivityView;
	}

	TextView titleView, textView;
}
