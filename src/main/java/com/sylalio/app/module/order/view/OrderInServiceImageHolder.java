/*
 * Per-row references for the image grid: the network image, the add icon, the local placeholder,
 * and the position it was last bound to.
 */
package com.sylalio.app.module.order.view;

import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;

final class OrderInServiceImageHolder {

	final OrderInServiceView owner;
	NetworkImageView imageView;
	ImageView addView;
	ImageView placeholderView;
	int position;

	OrderInServiceImageHolder(OrderInServiceView owner) {
		this.owner = owner;
	}

}
