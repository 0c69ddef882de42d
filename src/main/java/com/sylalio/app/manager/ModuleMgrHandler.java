/*
 * Handler given as the response callback for module-access reports, bound to its ModuleMgr.
 */
package com.sylalio.app.manager;

import android.os.Handler;

final class ModuleMgrHandler extends Handler {
	final ModuleMgr owner;

	ModuleMgrHandler(ModuleMgr owner) {
		this.owner = owner;
	}
}
