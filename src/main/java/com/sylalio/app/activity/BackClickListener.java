/*
 * Click listener that forwards back-button clicks to the activity's onBack, which finishes the
 * activity unless it is overridden.
 */
package com.sylalio.app.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final BaseActionBarReturnAct activity;

	BackClickListener(BaseActionBarReturnAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBack();
	}
	
}
