/*
 * Tracks the verification-code field of MineUpdatePswAct. Each edit stores the trimmed text in the
 * activity's smsCode and enables the next button only while that code is non-blank.
 */
package com.sylalio.app.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylalio.app.R;

final class CodeInputWatcher implements TextWatcher {
	final MineUpdatePswAct activity;

	CodeInputWatcher(final MineUpdatePswAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(final CharSequence original, final int start, final int before, final int count) {
		// Trimming turns input of only spaces, such as "   ", into "", which leaves the button
		// disabled.
		activity.smsCode = original.toString().trim();// 验证码 是否为空
		if (org.apache.commons.lang3.StringUtils.isNotBlank(activity.smsCode)) {
			activity.nextButton.setClickable(true);
			// The activity itself is registered as the click handler each time the button is
			// enabled.
			activity.nextButton.setOnClickListener(activity);
			activity.nextButton
					.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_common_submit_enable));

		} else {
			activity.nextButton.setClickable(false);
			activity.nextButton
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
