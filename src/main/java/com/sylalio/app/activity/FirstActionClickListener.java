/*
 * Forwards clicks on the header built by ensureHeaderView to the activity's onActionClick, which
 * is empty unless overridden.
 */
package com.sylalio.app.activity;

import android.view.View;

final class FirstActionClickListener implements View.OnClickListener {
	
	final BaseActionBarReturnAct activity;

	FirstActionClickListener(BaseActionBarReturnAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onActionClick();
	}
	
}
