/*
 * Calls MineUserSettingAct.ensureHeaderView on click, which logs out and returns to the home
 * screen.
 */
package com.sylalio.app.module.mine.activity;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
	final MineUserSettingAct activity;

	LogoutClickListener(final MineUserSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.ensureHeaderView();
	}

}
