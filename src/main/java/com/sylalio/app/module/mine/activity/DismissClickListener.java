/*
 * Closes the address form's dialog on click when one exists, without sending any request.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final MineAddressFormAct activity;

	DismissClickListener(final MineAddressFormAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.dialogHelper != null) {
			activity.dialogHelper.dismiss();
		}
	}
}
