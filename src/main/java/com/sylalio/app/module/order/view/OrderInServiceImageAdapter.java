/*
 * Backs an image grid holding remote images from the server, then locally picked images, then one
 * trailing "add" tile. setImages must run first, since it creates the list that addLocalImages
 * inserts into. Each row shows exactly one of three views, chosen by the entry's type.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.NetworkImageView;
import com.telbelio.android.common.utils.ImageUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import org.apache.commons.lang3.StringUtils;

final class OrderInServiceImageAdapter extends BaseAdapter {

	final OrderInServiceView owner;
	/**
	 * Null until setImages runs; afterwards the last entry is always the "add" tile.
	 */
	private JSONArray items;

	OrderInServiceImageAdapter(OrderInServiceView owner) {
		this.owner = owner;
	}

	public final void setImages(JSONArray remoteImages) {
		this.items = new JSONArray();
		if (remoteImages != null) {
			for (int i = 0; i < remoteImages.size(); i++) {
				JSONObject tmp = remoteImages.getJSONObject(i);
				String imgType = tmp.getString("type");
				// Where the type is blank, the entry is stored as image_remote.
				if (StringUtils.isBlank(imgType)) {
					imgType = "image_remote";
				}
				tmp.put("type", imgType);
				this.items.add(tmp);
			}
		}
		// The add tile is appended even when remoteImages is null, so an empty input still yields
		// one entry.
		JSONObject addObj = new JSONObject();
		addObj.put("type", "add");
		this.items.add(addObj);
		notifyDataSetChanged();
	}

	public final void addLocalImages(JSONArray localImages) {
		if (localImages != null && !localImages.isEmpty()) {
			for (int i = 0; i < localImages.size(); i++) {
				JSONObject tmp = localImages.getJSONObject(i);
				tmp.put("type", "image_local");
				// Inserting at size minus one keeps the add tile last: with [r1, add] and two
				// local images the list becomes [r1, l1, add] and then [r1, l1, l2, add].
				this.items.add(this.items.size() - 1, tmp);
			}
			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		// With eight remote and two local images the list holds eleven entries but only nine rows
		// are shown, so the second local image and the add tile fall outside the grid.
		int count = (this.items == null) ? 0 : this.items.size();
		// maxmium 9 images
		return (count <= 9) ? count : 9;
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		OrderInServiceImageHolder holder;
		if (convertView == null) {
			holder = new OrderInServiceImageHolder(this.owner);
			convertView = LayoutInflater.from(this.owner.getContext()).inflate(R.layout.act_order_serv_model_item, null);
			convertView.setTag(holder);

			holder.imageView = (NetworkImageView) convertView.findViewById(R.id.thumb);
			holder.imageView.setErrorImageResId(R.drawable.ic_launcher); // 加载失败时显示的图片
			holder.imageView.setDefaultImageResId(R.drawable.ic_big_photo); // 缓存时显示的图片

			holder.placeholderView = (ImageView) convertView.findViewById(R.id.thumb_placeholder);
			holder.addView = (ImageView) convertView.findViewById(R.id.add);
		} else {
			holder = (OrderInServiceImageHolder) convertView.getTag();
		}
		holder.position = position;
		JSONObject model = (JSONObject) this.getItem(position);
		String imageType = model.getString("type");
		// Any type other than "add" or "image_remote", such as "image_local", takes the file
		// branch below.
		if ("add".equals(imageType)) {
			holder.addView.setVisibility(View.VISIBLE);
			holder.imageView.setVisibility(View.GONE);
			holder.placeholderView.setVisibility(View.GONE);
		} else if ("image_remote".equals(imageType)) {
			holder.addView.setVisibility(View.GONE);
			holder.placeholderView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			String path = model.getString("src");
			if (StringUtils.isNotBlank(path)) {
				// The server image base and the entry's src are joined with a slash; a blank src
				// skips the load.
				String url = MainApp.getServerImageUrl() + "/" + path;
				// 使用NetworkImageView显示图片
				holder.imageView.setImageUrl(url, ImageUtils.getInstance(this.owner.getContext()).getImageLoader());
			}
		} else {
			holder.addView.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.GONE);
			holder.placeholderView.setVisibility(View.VISIBLE);
			// Local entries prefer thumbPath and fall back to path when it is blank.
			String path = model.getString("thumbPath");
			if (StringUtils.isBlank(path)) {
				path = model.getString("path");
			}
			if (StringUtils.isNotBlank(path)) {
				try {
					this.owner.imageLoader.displayImage("file://" + path, holder.placeholderView, new OrderInServiceImageLoadListener(this, holder));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return convertView;
	}
}
