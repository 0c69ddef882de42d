/*
 * localize is static and reads the named string from StringStore's shared instance with the
 * application context, passing defaultVal along.
 */
package com.sylalio.app.manager;

import android.content.Context;

import com.telbelio.android.common.manager.BaseMgr;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.storage.StringStore;

public class StringMgr extends BaseMgr {

	public StringMgr(Context c) {
		super(c);
	}
	
	public static String localize(String name, String defaultVal){
		return StringStore.getInstance().getString(MainApp.getContext(), name, defaultVal);
	}

}
