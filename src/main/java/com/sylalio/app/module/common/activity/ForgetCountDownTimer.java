/*
 * Drives the resend countdown on the forget screen. For 120 seconds, ticking each second, the
 * resend button stays locked and a label shows the seconds left. When time runs out, the button is
 * clickable again and the label is hidden.
 */
package com.sylalio.app.module.common.activity;

import android.os.CountDownTimer;
import android.view.View;

final class ForgetCountDownTimer extends CountDownTimer {
    final ForgetAct forgetAct;

    public ForgetCountDownTimer(ForgetAct forgetAct) {
        super(120000, 1000);
        this.forgetAct = forgetAct;
    }

    public final void onFinish() {
        this.forgetAct.resendButton.setBackgroundResource(2130837632);
        this.forgetAct.resendButton.setClickable(true);
        this.forgetAct.countdownText.setVisibility(View.INVISIBLE);
    }

    public final void onTick(long millisUntilFinished) {
        this.forgetAct.resendButton.setClickable(false);
        this.forgetAct.resendButton.setBackgroundColor(this.forgetAct.getResources().getColor(2131296319));
        this.forgetAct.countdownText.setVisibility(View.VISIBLE);
        // Integer division truncates, so with 59,400 ms left the label shows 59 seconds.
        this.forgetAct.countdownText.setText("您可以在" + millisUntilFinished / 1000 + "秒后重新请求");
    }

}
