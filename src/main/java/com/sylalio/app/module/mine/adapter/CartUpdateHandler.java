/*
 * Handles the reply to CartAdapter.updateCartGoods by parsing the "response" string from the
 * message bundle. On success it calls notifySelectionChanged; otherwise it shows the error through
 * PopupDialog. Any exception during parsing or handling is printed and ignored.
 */
package com.sylalio.app.module.mine.adapter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.utils.PopupDialog;

final class CartUpdateHandler extends Handler {
	final CartAdapter adapter;

	CartUpdateHandler(CartAdapter adapter) {
		this.adapter = adapter;
	}
	
    public final void handleMessage(final Message msg) {
    	try {
        	String result = msg.getData().getString("response");
        	JSONObject objJson = JSONObject.parseObject(result);
        	if(objJson.getBooleanValue("success")){
        		this.adapter.notifySelectionChanged();
        	} else {
        		PopupDialog.showErrorMessage(this.adapter.context, objJson);
        	}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
