/*
 * A data-set observer that holds a MineCartView; its change callback leaves the view as it is.
 */
package com.sylalio.app.module.mine.view;

import android.database.DataSetObserver;

final class MineCartDataSetObserver extends DataSetObserver {
	
	final MineCartView cartView;
	
	MineCartDataSetObserver(MineCartView cartView) {
		this.cartView = cartView;
	}
	
	@Override
	public final void onChanged() {
	}

}
