/*
 * Builds the picker screen from layout common_gallery_select: a GalleryGridView fed by a
 * GridImageAdapter, and a confirm button. The constructor sets up the shared ImageLoader if
 * needed, sizes cells to a third of the screen width, sets the limit and wires a
 * GallerySelectTextUpdater as the adapter's log sink. On click the ticked images go through
 * fastjson into extra "datas", and the hosting activity finishes with RESULT_OK.
 */
package com.sylalio.app.module.common.widget.gallery.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylalio.app.R;
import com.sylalio.app.module.common.widget.gallery.adapter.GridImageAdapter;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;
import com.telbelio.android.common.utils.ScreenUtils;

import java.util.List;

/**
 * Picture picker: a grid of the given pictures, three to a row, with tick boxes up to a limit.
 * The finish button returns the ticked pictures to the hosting activity as extra "datas" (JSON).
 */
public class GallerySelectView extends FrameLayout implements View.OnClickListener {
	GalleryGridView gridView;
	Button confirmButton;
	private GridImageAdapter adapter;

	public GallerySelectView(Context context, int maxSelectNum) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.common_gallery_select, this, true);
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader is shared process-wide, so it is set up with library defaults only when no
		// other screen has done it.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
		// Cell width in pixels with integer division: a 1080-pixel-wide screen gives 360, and 1081
		// gives 360 as well.
		adapter = new GridImageAdapter(context, imageLoader, ScreenUtils.getScreenSize(context)[0] / 3);
		adapter.setMaxSelect(maxSelectNum);
		adapter.setSelectable(true);
		adapter.setLogSink(new GallerySelectTextUpdater(this));
		gridView = (GalleryGridView) findViewById(R.id.common_gallery_select_grid);
		gridView.setAdapter(adapter);
		confirmButton = (Button) findViewById(R.id.common_gallery_select_next);
		confirmButton.setOnClickListener(this);
	}

	public final void setImages(List<GalleryImage> images) {
		adapter.setImages(images);
	}

	@Override
	public void onClick(View v) {
		List<GalleryImage> selected = adapter.getSelectedImages();
		// With nothing ticked the click does nothing and the screen stays open.
		if (!selected.isEmpty()) {
			// The view must be built with its hosting Activity as context, as GallerySelectAct
			// does, or this cast fails.
			Activity activity = (Activity) getContext();
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("datas", JSON.toJSONString(selected)));
			activity.finish();
		}
	}
}
