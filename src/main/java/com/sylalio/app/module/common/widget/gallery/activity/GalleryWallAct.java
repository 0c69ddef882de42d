/*
 * Shows the device's MediaStore pictures full screen, starting at the one whose id matches extra
 * "imageId". It reloads the list through GallerySelectAct.loadImages and finds the start position
 * by comparing ids.
 */
package com.sylalio.app.module.common.widget.gallery.activity;

import android.os.Bundle;

import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;
import com.sylalio.app.module.common.widget.gallery.view.GalleryPagerView;

import java.util.List;

/**
 * The device's pictures full screen, opened on the one with extra "imageId".
 */
public class GalleryWallAct extends BaseActionBarReturnAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<GalleryImage> images = GallerySelectAct.loadImages(this);
		int imageId = getIntent().getIntExtra("imageId", 0);
		// Stays 0 when no picture matches or the extra is absent, so the newest picture shows
		// first.
		int index = 0;
		for (int i = 0; i < images.size(); i++) {
			if (images.get(i).getImageId() == imageId) {
				index = i;
			}
		}
		GalleryPagerView pagerView = new GalleryPagerView(this);
		setContentView(pagerView);
		pagerView.setImages(images, index);
	}
}
