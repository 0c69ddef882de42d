/*
 * Forwards clicks on the view from createRightButton to the activity's onActionClick, as
 * FirstActionClickListener does.
 */
package com.sylalio.app.activity;

import android.view.View;

final class SecondActionClickListener implements View.OnClickListener {
	
	final BaseActionBarReturnAct activity;

	SecondActionClickListener(BaseActionBarReturnAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onActionClick();
	}
	
}
