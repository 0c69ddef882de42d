package com.sylalio.app.module.common.view;

import android.database.DataSetObserver;

/**
 * Tells the FM image wall to refresh its page counter each time the observed data reports a
 * change.
 */
final class ImageWallFmDataObserver extends DataSetObserver {

	final ImageWallViewFM fm;
	
	ImageWallFmDataObserver(ImageWallViewFM owner) {
		this.fm = owner;
	}

	@Override
	public final void onChanged() {
		fm.updateCounter();
	}
}
