/*
 * Counts down 120 seconds in one-second ticks for the reset screen's resend-code button. While it
 * runs, the button is unclickable and shows the countdown. At the end, the button gets back its
 * enabled look and its resend text.
 */
package com.sylalio.app.module.common.activity;

import android.os.CountDownTimer;

final class ForgetPswCountDownTimer extends CountDownTimer {
    final ForgetPswAct forgetPswAct;

    public ForgetPswCountDownTimer(ForgetPswAct forgetPswAct) {
        super(120000L, 1000L);
        this.forgetPswAct = forgetPswAct;
    }

    public final void onFinish() {
        this.forgetPswAct.resendCodeButton.setBackgroundResource(2130837655);
        this.forgetPswAct.resendCodeButton.setClickable(true);
        this.forgetPswAct.resendCodeButton.setText("重新获取验证码");
    }

    public final void onTick(long millisUntilFinished) {
        this.forgetPswAct.resendCodeButton.setClickable(false);
        this.forgetPswAct.resendCodeButton.setBackgroundDrawable(forgetPswAct.getResources().getDrawable(2130837657));
        // With 45,800 ms left, the label reads "(45)秒".
        this.forgetPswAct.resendCodeButton.setText("(" + millisUntilFinished / 1000L + ")秒");
    }

}
