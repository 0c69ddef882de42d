/*
 * Listener for the update dialog's cancel button, built by UpdateHandler; clicking it runs no code
 * of its own.
 */
package com.sylalio.app.common;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(UpdateManager manager2) {
		this.manager = manager2;
	}

	final UpdateManager manager;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
