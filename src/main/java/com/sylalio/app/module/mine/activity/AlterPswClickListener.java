package com.sylalio.app.module.mine.activity;

import android.view.View;

final class AlterPswClickListener implements View.OnClickListener {
	final MineAlterPsw activity;

	AlterPswClickListener(final MineAlterPsw activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// While a code is already sent, taps are ignored, so a second SMS request is not made.
		if (activity.isCodeSent()) {
			return;
		}
		final String mobile = activity.getMobileText();
		activity.requestSmsCode(mobile);
	}
}
