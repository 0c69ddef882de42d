/*
 * Holds the root, title and time views of one shipping trace row for MineOrderShippingAct. The
 * constructor that takes a byte just forwards to the private one.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;
import android.widget.TextView;

final class OrderShippingHolder {
	
	View rootView;
    TextView titleView;
    TextView timeView;
    
    final MineOrderShippingAct activity;
    
    private OrderShippingHolder(MineOrderShippingAct activity) {
    	this.activity = activity;
    }
    
	OrderShippingHolder(MineOrderShippingAct activity, byte b) {
		this(activity);
	}
}
