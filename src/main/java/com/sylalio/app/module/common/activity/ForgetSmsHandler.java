/*
 * Handles the send-SMS reply on the forget screen. It dismisses the mask, then either announces
 * the SMS and starts a ForgetCountDownTimer, or shows the server's msg.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class ForgetSmsHandler extends Handler {
    final ForgetAct forgetAct;

    ForgetSmsHandler(ForgetAct forgetAct) {
        this.forgetAct = forgetAct;
    }

    public final void handleMessage(Message message) {
        MaskHelper.dismiss(this.forgetAct);
        JSONObject response = JSONObject.parseObject(message.getData().getString("response"));
        // The timer is created on every reply and stored in countdownTask but started only when
        // the send succeeded, so after a failure the resend button keeps its current state.
        this.forgetAct.countdownTask = new ForgetCountDownTimer(this.forgetAct);
        if (response.getBooleanValue("success")) {
            Toast.makeText(this.forgetAct, "短信正发送至您手机...", Toast.LENGTH_SHORT).show();
            this.forgetAct.countdownTask.start();
        } else {
            String msg = response.getString("msg");
            Toast.makeText(this.forgetAct, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
