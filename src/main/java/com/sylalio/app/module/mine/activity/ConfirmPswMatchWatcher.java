/*
 * Watches the confirm-password field of MineUpdatePswAct. It enables the submit button only when
 * the confirmation equals the new password stored by ConfirmPswWatcher.
 */
package com.sylalio.app.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylalio.app.R;

final class ConfirmPswMatchWatcher implements TextWatcher {
	final MineUpdatePswAct activity;

	ConfirmPswMatchWatcher(final MineUpdatePswAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(final CharSequence original, final int start, final int before, final int count) {
		// Both conditions are checked again on every edit. Clearing the stored password, or
		// changing the confirmation so it differs, disables the button again.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(activity.password) && original.toString().equals(activity.password)) {// 密码与确认密码不为空 相等可以提交
			activity.submitButton.setClickable(true);
			activity.submitButton.setOnClickListener(activity);
			activity.submitButton
					.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_common_submit_enable));
		} else {
			activity.submitButton.setClickable(false);
			activity.submitButton
					.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_common_submit_disable));
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
	}
}
