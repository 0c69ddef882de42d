package com.telbelio.android.common.manager;

import android.content.Context;

public class BaseMgr {

	/**
	 * Static, so every manager shares it, and the most recently constructed manager's context
	 * replaces it for all.
	 */
	public static Context myContext;
	public BaseMgr(Context context){
		myContext=context;
	}

}
