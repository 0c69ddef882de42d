/*
 * Watches the mobile-number input of MineUpdatePswAct. Each edit stores the trimmed text in the
 * activity's mobile field and enables the send-code button only while MineUpdatePswAct.isMobile
 * accepts it.
 */
package com.sylalio.app.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylalio.app.R;

final class NewPswWatcher implements TextWatcher {
	final MineUpdatePswAct activity;

	NewPswWatcher(final MineUpdatePswAct activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// The value is trimmed before the check, so surrounding spaces do not affect whether it
		// counts as a mobile number.
		activity.mobile = s.toString().trim();
		if (MineUpdatePswAct.isMobile(activity.mobile)) {
			// 手机号有效 可点击获取验证码
			activity.sendCodeButton.setClickable(true);
			// The activity becomes the click handler on every enable. Disabling only turns off
			// clicking and swaps the background.
			activity.sendCodeButton.setOnClickListener(activity);
			activity.sendCodeButton.setBackgroundDrawable(
					activity.getResources().getDrawable(R.drawable.btn_common_submit_enable));

		} else {
			// 手机号无效 不可点击
			activity.sendCodeButton.setClickable(false);
			activity.sendCodeButton.setBackgroundDrawable(
					activity.getResources().getDrawable(R.drawable.btn_common_submit_disable));
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}
}
