/*
 * Binds GalleryImage items to grid cells. Each cell has a square thumbnail and an optional check
 * box. Selection lives in each image's own selected flag, so it survives cell recycling. The check
 * container toggles that flag, up to maxSelect images, and reports the new selection to an
 * optional LogSink. Tapping the image opens GalleryWallAct with that image's id. Each cell's
 * GridViewHolder is tagged onto the clickable views, so onClick can recover the row position.
 */
package com.sylalio.app.module.common.widget.gallery.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.module.common.widget.gallery.activity.GalleryWallAct;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片选择网格适配器
 *
 */
public final class GridImageAdapter extends BaseAdapter implements View.OnClickListener {
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private Context context;
	private List<GalleryImage> images;
	private boolean selectable = false;
	/**
	 * The limit is checked only when selecting, so lowering it never deselects images already
	 * chosen.
	 */
	private int maxSelect = 9;
	private LogSink logSink;
	private int imageSize;
	
	public GridImageAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader, int imageSize) {
		this.context = context;
		this.imageSize = imageSize;
		this.imageLoader = imageLoader;
	}
	
	public final int getMaxSelect() {
		return maxSelect;
	}

	public final void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}
	
	public final void setLogSink(LogSink logSink) {
		this.logSink = logSink;
	}
	
	/**
	 * The list is stored by reference, and its selected flags are read and changed in place.
	 */
	public final void setImages(List<GalleryImage> images) {
		this.images = images;
		notifyDataSetChanged();
	}
	
	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a new list in the order of images on each call. It is empty when no images are set.
	 */
	public final List<GalleryImage> getSelectedImages() {
		List<GalleryImage> si = new ArrayList<GalleryImage>();
		if (images != null) {
			for (GalleryImage i : images) {
				if (i.isSelected()) {
					si.add(i);
				}
			}
			return si;
		}
		return si;
	}

	@Override
	public final int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public final Object getItem(int position) {
		// Has no null or range check. Callers rely on position being below getCount.
		return images.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		
		if (convertView == null) {
			holder = new GridViewHolder(this, (byte) 0);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_grid_image_item, null);
			convertView.setTag(holder);
			
			holder.checkContainer = convertView.findViewById(R.id.gallery_grid_image_item_check_container);
			// The holder is tagged on both clickable views so onClick can read the current
			// position from whichever view was tapped.
			holder.checkContainer.setTag(holder);
			holder.checkContainer.setOnClickListener(this);
			
			holder.checkBox = ((CheckBox)convertView.findViewById(R.id.gallery_grid_image_item_check));
			
			holder.image = ((ImageView)convertView.findViewById(R.id.gallery_grid_image_item_image));
			ViewGroup.LayoutParams imageParams = holder.image.getLayoutParams();
			// Forces a square of imageSize pixels on each newly inflated cell.
			imageParams.width = imageSize;
			imageParams.height = imageSize;
			holder.image.setLayoutParams(imageParams);
			
			holder.image.setTag(holder);
			holder.image.setOnClickListener(this);
		} else {
			holder = (GridViewHolder) convertView.getTag();
		}
		
		// Refreshed on every bind because a recycled cell may now show a different row.
		holder.position = position;
		
		GalleryImage img = (GalleryImage) getItem(position);
		
		if (selectable) {
			holder.checkContainer.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(img.isSelected());
		} else {
			holder.checkContainer.setVisibility(View.GONE);
			// Clears a recycled box that was checked, so it shows nothing when selection is off.
			// The image's flag is left untouched.
			holder.checkBox.setChecked(false);
		}
		
		try {
			String uri = org.apache.commons.lang3.StringUtils.isBlank(img.getThumbPath()) ? img.getPath() : img.getThumbPath();
			
			imageLoader.displayImage("file://" + uri, holder.image, new GridImageLoadingListener(this, holder));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.gallery_grid_image_item_check_container:
			GridViewHolder vHolder = (GridViewHolder) v.getTag();
			GalleryImage img = (GalleryImage) getItem(vHolder.position);
			if (img.isSelected()) {
				img.setSelected(false);
				vHolder.checkBox.setChecked(false);
				
				if (logSink != null) {
					logSink.log(getSelectedImages());
				}
			} else {
				// With maxSelect 9 and 9 already selected, the toast shows and nothing changes.
				// With 8 selected, the tap becomes the ninth.
				if (getSelectedImages().size() < maxSelect) {
					img.setSelected(true);
					vHolder.checkBox.setChecked(true);
					
					if (logSink != null) {
						logSink.log(getSelectedImages());
					}
				} else {
					Toast.makeText(context, "最多只能选择"+maxSelect+"张", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.gallery_grid_image_item_image:
			GridViewHolder holder = (GridViewHolder) v.getTag();
			GalleryImage image = (GalleryImage) getItem(holder.position);
			Bundle b = new Bundle();
			b.putInt("imageId", image.getImageId());
			// Assumes the context passed in is an Activity, otherwise this cast throws.
			ActivityNavigator.start((Activity)context, GalleryWallAct.class, b);
			break;
		default:
			break;
		}
	}

}
