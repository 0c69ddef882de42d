/*
 * Counts down 120 seconds in one-second ticks, showing the remaining seconds on the button. The
 * button stays unclickable until onFinish restores it.
 */
package com.sylalio.app.module.mine.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.sylalio.app.R;

final class VerifyCodeTimer extends CountDownTimer {
	final MineUpdatePswAct activity;
	Button button;

	public VerifyCodeTimer(final MineUpdatePswAct activity, final Button button) {
		super(120000, 1000);
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onFinish() {
		button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_common_submit_enable));
		button.setText("获取验证码");
		button.setClickable(true);
	}

	@Override
	public final void onTick(final long millisUntilFinished) {
		button.setClickable(false);
		button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_common_submit_disable));
		// Integer division truncates, so 119500 ms left shows "119" and 999 ms shows "0".
		button.setText(millisUntilFinished / 1000 + "");
	}
}
