/*
 * Runs the registration screen's 120-second resend lockout. Each one-second tick keeps the resend
 * button unclickable and shows the seconds left in the countdown label. Finishing restores the
 * button and hides the label.
 */
package com.sylalio.app.module.common.activity;

import android.os.CountDownTimer;
import android.view.View;

final class RegisterCountDownTimer extends CountDownTimer {
    final RegisterAct registerAct;

    public RegisterCountDownTimer(RegisterAct registerAct) {
        super(120000L, 1000L);
        this.registerAct = registerAct;
    }

    public final void onFinish() {
        this.registerAct.resendCodeButton.setBackgroundResource(2130837632);
        this.registerAct.resendCodeButton.setClickable(true);
        this.registerAct.countdownText.setVisibility(View.INVISIBLE);
    }

    public final void onTick(long millisUntilFinished) {
        this.registerAct.resendCodeButton.setClickable(false);
        this.registerAct.resendCodeButton.setBackgroundColor(this.registerAct.getResources().getColor(2131296319));
        this.registerAct.countdownText.setVisibility(View.VISIBLE);
        // With 7,300 ms left, the division gives 7, so the label reads 您可以在7秒后重新请求.
        this.registerAct.countdownText.setText("您可以在" + millisUntilFinished / 1000L + "秒后重新请求");
    }
}
