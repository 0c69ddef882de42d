/*
 * Manager built without a context that exposes the key identifying logout requests.
 */
package com.sylalio.app.manager;

import com.telbelio.android.common.manager.BaseMgr;

/**
 * 登出管理器
 */
public final class LogoutMgr extends BaseMgr {

	/**
	 * 登出请求标识
	 */
	public static String logoutKey = "LOG_OUT_KEY";

	protected LogoutMgr() {
		super(null);
	}

}
