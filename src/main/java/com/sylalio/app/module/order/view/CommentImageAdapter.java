/*
 * Grid adapter for one comment's images. setImages rebuilds its array from the given items, marks
 * each as image_remote and refreshes the grid. getView loads each item's src, relative to the
 * server image URL, into a NetworkImageView and shows a broken-image drawable on error. At most
 * nine cells are shown.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.NetworkImageView;
import com.telbelio.android.common.utils.ImageUtils;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

final class CommentImageAdapter extends BaseAdapter {
	
	private JSONArray images;
	
	final OrderTypeCommentListView listView;
	
	CommentImageAdapter(OrderTypeCommentListView listView) {
		this.listView = listView;
	}
	
	public final void setImages(JSONArray images) {
		// A new array is built on every call, so rebinding a recycled row replaces the old images
		// rather than adding to them; null input gives an empty grid.
		this.images = new JSONArray();
		if(images != null) {
			for(int i = 0; i < images.size(); i++) {
				final JSONObject item = images.getJSONObject(i);
				item.put("type", "image_remote");
				this.images.add(item);
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 获取行数
	 * 
	 */
	@Override
	public int getCount() {
		int count = images == null ? 0 : images.size();
		// 最多显示9个图片
		count = count <= 9 ? count : 9;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取View
	 * 
	 * @param position 下标
	 * @param convertView 原有View
	 * @param parent ListView
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentImageHolder holder = null;
		if(convertView == null) {
			holder = new CommentImageHolder(listView);
			convertView = LayoutInflater.from(listView.getContext()).inflate(R.layout.order_comment_image_item, null);
			
			// 设置holder
			convertView.setTag(holder);
			
			// 查找view
			holder.image = (NetworkImageView) convertView.findViewById(R.id.order_comment_image);
			
			// 设置错误图片
			holder.image.setErrorImageResId(R.drawable.broken_img);
		} else {
			// A recycled cell finds the holder that was stored as its tag when it was first
			// inflated.
			holder = (CommentImageHolder) convertView.getTag();
		}
		
		// 设置holder
		holder.position = position;
		
		final JSONObject item = (JSONObject) getItem(position);
		final String url = item.getString("src");
		if(org.apache.commons.lang3.StringUtils.isNotBlank(url)) {
			// 组成全路径
			final String imgUrl = MainApp.getServerImageUrl() + "/" + url;
			holder.image.setImageUrl(imgUrl, ImageUtils.getInstance(listView.getContext()).getImageLoader());
		}
		
		return convertView;
	}

}
