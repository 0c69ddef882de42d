/*
 * Singleton preference store named STRING; it adds no methods, so all access goes through
 * inherited PreferenceStore methods.
 */
package com.sylalio.app.storage;

import com.telbelio.android.common.prefs.PreferenceStore;

public final class StringStore extends PreferenceStore{
	
	private static StringStore instance = null;

	private StringStore(){
		super();
	}
	
	public static StringStore getInstance(){
		if(instance == null){
			instance = new StringStore();
			instance.prefsName = "STRING";
		}
		return instance;
	}
	
}
