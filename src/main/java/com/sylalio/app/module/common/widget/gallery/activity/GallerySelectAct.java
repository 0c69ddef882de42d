/*
 * Loads the device's MediaStore pictures and hands them to a GallerySelectView, which lets the
 * user tick up to the "maxSelectNum" limit from the launching intent. loadImages is static so
 * GalleryWallAct can rebuild the same list with the same query and newest-first order.
 */
package com.sylalio.app.module.common.widget.gallery.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;
import com.sylalio.app.module.common.widget.gallery.view.GallerySelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "maxSelectNum" (default 9) pictures of the device's MediaStore and returns them
 * as extra "datas", a JSON array of GalleryImage.
 */
public class GallerySelectAct extends BaseActionBarReturnAct {

	/**
	 * The device's pictures, newest first.
	 */
	public static List<GalleryImage> loadImages(Context context) {
		List<GalleryImage> images = new ArrayList<GalleryImage>();
		// Only _ID and DATA are projected, so column 0 is the id and column 1 the file path read
		// below; the thumbnail path is never set here and stays null.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// When the query yields no cursor, the list comes back empty instead of failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				GalleryImage image = new GalleryImage();
				image.setImageId(cursor.getInt(0));
				image.setPath(cursor.getString(1));
				images.add(image);
			}
			cursor.close();
		}
		return images;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.common_gallery_select_title));
		// Without the extra the limit is 9.
		GallerySelectView selectView = new GallerySelectView(this, getIntent().getIntExtra("maxSelectNum", 9));
		selectView.setImages(loadImages(this));
		setContentView(selectView);
	}
}
