/*
 * Handles the reply to a send-SMS request on the password-reset screen. It dismisses the mask,
 * then either announces the SMS and starts the 120-second resend countdown on success, or shows
 * the server's msg on failure.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class ForgetPswSmsHandler extends Handler {
    final ForgetPswAct forgetPswAct;

    ForgetPswSmsHandler(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void handleMessage(Message message) {
        MaskHelper.dismiss(this.forgetPswAct);
        JSONObject response = JSONObject.parseObject(message.getData().getString("response"));
        // A new timer is assigned on every reply but started only on success, so a failed send
        // does not lock the resend button.
        this.forgetPswAct.countdownThread = new ForgetPswCountDownTimer(forgetPswAct);
        if (response.getBooleanValue("success")) {
            Toast.makeText(this.forgetPswAct, "短信正发送至您手机...", Toast.LENGTH_SHORT).show();
            this.forgetPswAct.countdownThread.start();
        } else {
            String msg = response.getString("msg");
            Toast.makeText(this.forgetPswAct, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
