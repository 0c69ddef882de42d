/*
 * Fills the shipping trace list of MineOrderShippingAct from a server reply. After removing the
 * loading mask it parses the "response" bundle string. When status equals 200 it hands the data
 * array to traceAdapter. Any other status toasts the reply's message field, which uses different
 * keys from the success/msg replies elsewhere.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.mask.MaskHelper;

final class OrderShippingHandler extends Handler {
	final MineOrderShippingAct activity;

	OrderShippingHandler(MineOrderShippingAct activity) {
		this.activity = activity;
	}
	
    public final void handleMessage(final Message msg) {
    	MaskHelper.dismiss(activity);
       	String result = msg.getData().getString("response");
    	JSONObject objJson = JSONObject.parseObject(result);
		int status=objJson.getIntValue("status");
		if(status==200){
			JSONArray ja=objJson.getJSONArray("data");
			activity.traceAdapter.setItems(ja);
		}else{
			MaskHelper.dismiss(activity);
			String returnMsg=objJson.getString("message");
			Toast.makeText(activity, returnMsg, Toast.LENGTH_SHORT).show();
		}
    }
}
