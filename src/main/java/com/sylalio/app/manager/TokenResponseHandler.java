/*
 * Stores the token response in the owning TokenMgr, shows it in a toast, then releases the thread
 * waiting on the manager's latch.
 */
package com.sylalio.app.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

/**
 *令牌结果响应 
 */
final class TokenResponseHandler extends Handler {
	final TokenMgr owner;

	TokenResponseHandler(TokenMgr owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		String message = msg.getData().getString("response");
		JSONObject messagesObject = JSONObject.parseObject(message);
		Boolean success = messagesObject.getBooleanValue("success");
		// On failure the token field holds the server's mgs text instead of a token.
		if (success) {
			
			String result = messagesObject.getString("result");
			owner.token = result;
		}else{
			
			String result = messagesObject.getString("mgs");
			owner.token = result;
			
		}
		Log.i("AppDebug", "------------token received");
		
		// The latch is counted down only after the token is assigned, so a released waiter reads
		// the new value.
		Toast.makeText(owner.myContext, owner.token, Toast.LENGTH_SHORT).show();
        
		// 等待token返回的线程在此解除阻塞
		owner.latch.countDown();	
		
	}

}
