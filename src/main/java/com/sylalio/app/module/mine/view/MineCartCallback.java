/*
 * Asks the cart view to recompute its visibility each time it is invoked.
 */
package com.sylalio.app.module.mine.view;

import com.telbelio.android.common.logging.LogSink;

final class MineCartCallback implements LogSink {
	final MineCartView cartView;
	
	MineCartCallback(MineCartView cartView) {
		this.cartView = cartView;
	}
	
	@Override
	public final void log(Object... args) {
		cartView.updateVisibility();
	}

}
