package com.sylalio.app.module.common.view;

import android.database.DataSetObserver;

/**
 * Tells the image wall to refresh its page counter each time the observed data reports a change.
 */
final class ImageWallDataObserver extends DataSetObserver {

    final ImageWallView wall;
    
	ImageWallDataObserver(ImageWallView owner) {
		this.wall = owner;
	}

	@Override
	public final void onChanged() {
		wall.updateCounter();
	}
}
