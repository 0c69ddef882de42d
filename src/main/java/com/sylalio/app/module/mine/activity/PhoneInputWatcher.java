/*
 * Watches an input field of MineUpdatePswAct. It stores the trimmed text in the activity's smsCode
 * and enables the next button while the text is non-blank.
 */
package com.sylalio.app.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylalio.app.R;

final class PhoneInputWatcher implements TextWatcher {
	final MineUpdatePswAct activity;

	PhoneInputWatcher(final MineUpdatePswAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(final CharSequence original, final int start, final int before, final int count) {
		activity.smsCode = original.toString().trim();// smsCode是验证码
		// The blank check uses the untrimmed text, but StringUtils.isNotBlank treats
		// whitespace-only input such as "  " as blank, so the result matches the trimmed value.
		if (org.apache.commons.lang3.StringUtils.isNotBlank(original)) {
			activity.nextButton.setClickable(true);
			// The activity is registered again on each enable, so it stays the button's click
			// handler.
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
