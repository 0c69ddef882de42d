/*
 * Gets a temporary token from the server and hands it to callers synchronously. fetchToken clears
 * the token and installs a new latch under the lock. It then starts a TokenRefreshTask thread and
 * waits up to the timeout. requestTempToken builds the request url from the app id, client id,
 * stored token and user name, and reads it. It stores the reply only if its captured latch is
 * still current, then counts that latch down.
 */
package com.sylalio.app.manager;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.manager.BaseMgr;
import com.telbelio.android.common.utils.SpUtils;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TokenMgr extends BaseMgr {

	public TokenMgr(Context c) {
		super(c);
	}

	private Handler handler=new TokenResponseHandler(this);
	String token;
	CountDownLatch latch;
	
	/**
	 * Defaults to 5000 ms. A numeric "getTempTokenOutTime" preference replaces it; isNumeric
	 * rejects null, empty and negative text. A value past int range throws, and 5000 is kept.
	 */
	static int getTimeoutMillis(){
		int timeout=5000;
		try{
			String timeText=SpUtils.getString(MainApp.getContext(), "getTempTokenOutTime");
			if(org.apache.commons.lang3.StringUtils.isNumeric(timeText))timeout=Integer.parseInt(timeText);
		}catch(Exception exp){
			exp.printStackTrace();
		}
		return timeout;
	}

	// Requests a temporary token from the server and releases the waiting caller.
	static void requestTempToken(TokenMgr mgr){
		CountDownLatch myLatch=mgr.latch;
		try {
			String url=MainApp.getAppServerUrl()+"/TokenAction/auth/getTempToken.do";
			if(url!=null){
				// Uses "&" when the url already has a query, and "?" otherwise.
				String prefix=url.indexOf("?")==-1?url+"?":url+"&";
				url=prefix+"appId="+MainApp.appId+"&clientId="+MainApp.getClientId();
				SecretInfo tokenInfo=MainApp.getSecretInfo();
				if(tokenInfo!=null){
					url+="&token="+tokenInfo.getToken();
				}
				UserInfo userInfo=MainApp.getUserInfo();
				if(userInfo!=null){
					url+="&userId="+userInfo.getUserName();
				}
			}
			JSONObject result=JSONObject.parseObject(VolleyHttpUtils.readUrl(url, getTimeoutMillis()));
			synchronized(mgr){
				// A late reply from an earlier call holds an old latch, so it cannot overwrite the
				// token of a newer fetchToken call.
				if(mgr.latch==myLatch){
					if(result.getBooleanValue("success")){
						mgr.token=result.getString("result");
					}else{
						// A reply without success stores "".
						mgr.token="";
					}
				}
			}
			myLatch.countDown();
		} catch (Exception exp) {
			exp.printStackTrace();
			// Counted down on failure too, so the waiting caller is released at once instead of
			// waiting out the timeout.
			myLatch.countDown();
		}
	}
	
	public final String fetchToken(){
		synchronized(this){
			// Reset first, so a call that times out returns "" unless a reply lands before the
			// return.
			this.token="";
			latch=new CountDownLatch(1);
		}
		try {
			Thread thread=new Thread(new TokenRefreshTask(this));
			thread.start();			
			boolean res=latch.await(getTimeoutMillis(),TimeUnit.MILLISECONDS);
			System.out.println(res);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return this.token;
	}

}
