/*
 * Runs a two-minute countdown after an SMS code is sent. Until it ends, it keeps nextButton of
 * MineAlterPsw unclickable and shows a remaining-seconds hint; at the end it restores the button
 * and hides the hint.
 */
package com.sylalio.app.module.mine.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.sylalio.app.R;

final class CodeCountDownTimer extends CountDownTimer {
	final MineAlterPsw activity;

	public CodeCountDownTimer(MineAlterPsw activity) {
		// The countdown lasts 120000 ms and ticks every 1000 ms. Integer division in onTick shows
		// 119500 ms as 119 seconds.
		super(120000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		activity.nextButton.setBackgroundResource(R.drawable.shape_white_button);
		activity.nextButton.setClickable(true);
		activity.hintView.setVisibility(View.GONE);
	}

	@Override
	public final void onTick(long millisUntilFinished) {
    	activity.nextButton.setClickable(false);
		activity.nextButton.setBackgroundColor(activity.getResources().getColor(R.color.clicked));
		activity.hintView.setVisibility(View.VISIBLE);
		activity.hintView.setText("短信已经发送到您手机，如在"+millisUntilFinished/1000+"秒之内还没有收到短信验证码，请重新获取验证码");
	}
}
