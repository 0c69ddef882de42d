/*
 * Binds GalleryGroup items to list rows. Each row shows the group name, its image count in
 * parentheses, and its first image as a cover. Views are cached in a GroupViewHolder stored as the
 * row's tag. Covers are loaded through the shared ImageLoader, with GroupImageLoadingListener
 * showing a placeholder while loading.
 */
package com.sylalio.app.module.common.widget.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.module.common.widget.gallery.model.GalleryGroup;
import com.sylalio.app.module.common.widget.gallery.model.GalleryImage;

import java.util.List;

/**
 * 相册分组列表适配器
 *
 */
public final class GroupListAdapter extends BaseAdapter {
	
	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private Context context;
	private List<GalleryGroup> groups;
	
	public GroupListAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader) {
		this.context = context;
		this.imageLoader = imageLoader;
	}
	
	public final void setGroups(List<GalleryGroup> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public final Object getItem(int position) {
		// Has no null or range check. Callers rely on position being below getCount.
		return groups.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		
		// Inflates and caches only for a new row. A recycled row reuses the views already found.
		if (convertView == null) {
			holder = new GroupViewHolder(this, (byte) 0);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.gallery_group_list_item, null);
			convertView.setTag(holder);
			
			holder.imageView = ((ImageView)convertView.findViewById(R.id.gallery_group_list_item_image));
			holder.name = ((TextView)convertView.findViewById(R.id.gallery_group_list_item_name));
			holder.count = ((TextView)convertView.findViewById(R.id.gallery_group_list_item_count));
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		
		GalleryGroup g = (GalleryGroup) getItem(position);
		holder.name.setText(g.name);
		
		List<GalleryImage> images = g.images;
		// A null or empty image list gets the placeholder drawable and no loader call.
		if (images != null && !images.isEmpty()) {
			// For example, a group of 12 images shows "(12)".
			holder.count.setText("("+images.size()+")");
			
			GalleryImage first = images.get(0);
			
			try {
				// The thumbnail path wins unless it is blank, and then the full path of the first
				// image is used.
				String uri = org.apache.commons.lang3.StringUtils.isBlank(first.getThumbPath()) ? first.getPath() : first.getThumbPath();
				
				imageLoader.displayImage("file://" + uri, holder.imageView, new GroupImageLoadingListener(this, holder));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			holder.imageView.setImageResource(R.drawable.image_loading_default);
		}
		
		return convertView;
	}

}
