/*
 * Dialog button listener whose click does nothing; it holds the order bar but never reads it.
 */
package com.sylalio.app.module.order.view;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final OrderBarView orderBar;
	
	DialogCancelListener(OrderBarView view) {
		this.orderBar = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
