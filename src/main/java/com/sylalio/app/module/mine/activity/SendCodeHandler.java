/*
 * Handles the reply to the SMS-code request. After removing the loading mask it parses the
 * "response" string. On success it stores a new CodeCountDownTimer in activity.countdown and
 * starts it; on failure it toasts the msg field.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class SendCodeHandler extends Handler {
	final MineAlterPsw activity;

	SendCodeHandler(MineAlterPsw activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(final Message msg) {
    	MaskHelper.dismiss(activity);
    	 String result = msg.getData().getString("response");
    	 JSONObject objJson = JSONObject.parseObject(result);
		if(objJson.getBooleanValue("success")){
			activity.countdown = new CodeCountDownTimer(activity);
			activity.countdown.start();
		}else{
        	String returnMsg = objJson.getString("msg");
        	Toast.makeText(activity, returnMsg, Toast.LENGTH_SHORT).show();
		}
    }
}
