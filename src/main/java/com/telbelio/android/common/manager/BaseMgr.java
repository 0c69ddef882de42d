package com.telbelio.android.common.manager;

import android.content.Context;

public class BaseMgr {

	/**
	 * The context this manager was built with.
	 */
	public Context myContext;
	public BaseMgr(Context context){
		myContext=context;
	}

}
