/*
 * Passes each page selection on the advert wall's pager back to the wall so it can refresh its
 * indicator; scroll progress and scroll state changes are ignored.
 */
package com.sylalio.app.module.common.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;

final class AdvertWallPageListener implements OnPageChangeListener {

	final AdvertWall wall;

	private AdvertWallPageListener(AdvertWall owner) {
		this.wall = owner;
	}

	AdvertWallPageListener(AdvertWall owner, byte marker) {
		this(owner);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		wall.updateIndicator();
	}
}
