package com.sylalio.app.module.mine.activity;

import android.view.View;

final class AlterPswClickListener implements View.OnClickListener {
	final MineAlterPsw activity;

	AlterPswClickListener(final MineAlterPsw activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// An empty or malformed mobile number is rejected with a hint, and no SMS request is made.
		if (activity.isMobileInvalid()) {
			return;
		}
		final String mobile = activity.getCurrentMobile();
		activity.requestSmsCode(mobile);
	}
}
