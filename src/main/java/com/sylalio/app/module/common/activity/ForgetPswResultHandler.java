/*
 * Handles the verification reply on the password-reset screen. After the loading mask is
 * dismissed, success moves the screen on by calling ensureHeaderView, and failure shows the
 * server's msg text as a toast.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class ForgetPswResultHandler extends Handler {
    final ForgetPswAct forgetPswAct;

    ForgetPswResultHandler(ForgetPswAct forgetPswAct) {
        this.forgetPswAct = forgetPswAct;
    }

    public final void handleMessage(Message message) {
        MaskHelper.dismiss(this.forgetPswAct);
        JSONObject response = JSONObject.parseObject(message.getData().getString("response"));
        if (response.getBooleanValue("success")) {
            // Only the success flag is read on this path, and no other reply data is used.
            this.forgetPswAct.ensureHeaderView();
        } else {
            String msg = response.getString("msg");
            Toast.makeText(this.forgetPswAct, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
