package com.sylalio.app.module.common.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BlockBackKeyListener implements DialogInterface.OnKeyListener {

	final UpdateCheckHandler handler;

	BlockBackKeyListener(UpdateCheckHandler handler) {
		this.handler = handler;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consume every key so the update dialog cannot be dismissed with the keys.
		return true;
	}
}
