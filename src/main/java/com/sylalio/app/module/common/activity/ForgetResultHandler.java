/*
 * Handles the code verification reply on the forget screen. The mask is dismissed, then success
 * moves on to the password step through showPasswordStep and failure shows the server's msg as a
 * toast.
 */
package com.sylalio.app.module.common.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class ForgetResultHandler extends Handler {
    final ForgetAct forgetAct;

    ForgetResultHandler(ForgetAct forgetAct) {
        this.forgetAct = forgetAct;
    }

    public final void handleMessage(Message message) {
        MaskHelper.dismiss(this.forgetAct);
        JSONObject response = JSONObject.parseObject(message.getData().getString("response"));
        // Only the success flag is read on this path.
        if (response.getBooleanValue("success")) {
            this.forgetAct.showPasswordStep();
        } else {
            String message2 = response.getString("msg");
            Toast.makeText(this.forgetAct, message2, Toast.LENGTH_SHORT).show();
        }
    }

}
