package com.sylalio.app.module.mine.activity;

import android.view.View;

final class AlterPswSubmitListener implements View.OnClickListener {
	final MineAlterPsw activity;

	AlterPswSubmitListener(MineAlterPsw activity) {
		this.activity = activity;
	}
	
	/**
	 * Submits the trimmed SMS code only when isSmsCodeEmpty returns false.
	 */
	public final void onClick(View v) {
		if (!activity.isSmsCodeEmpty())
			activity.validateSmsCode(activity.smsCodeEdit.getText().toString().trim());
	}
}
