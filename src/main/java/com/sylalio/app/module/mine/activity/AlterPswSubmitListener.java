package com.sylalio.app.module.mine.activity;

import android.view.View;

final class AlterPswSubmitListener implements View.OnClickListener {
	final MineAlterPsw activity;

	AlterPswSubmitListener(MineAlterPsw activity) {
		this.activity = activity;
	}
	
	/**
	 * Submits the trimmed SMS code only when MineAlterPsw.access$1900 returns false.
	 */
	public final void onClick(View v) {
		if (!MineAlterPsw.access$1900(activity))
			MineAlterPsw.access$1600(activity, activity.smsCodeEdit.getText().toString().trim());
	}
}
