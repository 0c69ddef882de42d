/*
 * Binds the comment list. setComments swaps in a JSON array of comments and refreshes the list.
 * getView inflates or reuses a row, then fills in user name, time, rating, service names, content,
 * images and the first reply from each comment object. The image grid and both row buttons share
 * listView as their listener and carry the row's CommentHolder as their tag, so the handler can
 * read the row position. Each inflated row gets its own CommentImageAdapter for its grid.
 */
package com.sylalio.app.module.order.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.utils.DateUtils;
import com.telbelio.android.common.widget.list.NestGridView;
import com.sylalio.app.R;
import com.sylalio.app.module.common.view.StarView;

import java.util.HashSet;
import java.util.Set;

final class CommentListAdapter extends BaseAdapter {
	
	/**
	 * Kept as given; null counts as an empty list.
	 */
	JSONArray comments;
	
	final OrderTypeCommentListView listView;
	
	CommentListAdapter(OrderTypeCommentListView view) {
		this.listView = view;
	}
	
	public final void setComments(JSONArray comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}
	
	/**
	 * 获取行数
	 * 
	 */
	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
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
		CommentHolder holder = null;
		if(convertView == null) {
			holder = new CommentHolder(listView);
			convertView = LayoutInflater.from(listView.getContext()).inflate(R.layout.order_comment_list_item, null);
			
			// 设置holder
			convertView.setTag(holder);
			
			// 查找view
			holder.userName = (TextView) convertView.findViewById(R.id.order_comment_user_name);
			holder.commentTime = (TextView) convertView.findViewById(R.id.order_comment_time);
			
			holder.rating = (StarView) convertView.findViewById(R.id.order_comment_rating);
			holder.rating.setStarSize(12);
			
			holder.serviceItemNames = (TextView) convertView.findViewById(R.id.order_comment_service_item);
			holder.serviceEndTime = (TextView) convertView.findViewById(R.id.order_comment_service_time);
			
			holder.imageSection = convertView.findViewById(R.id.order_comment_image_section);
			holder.imageGrid = (NestGridView) convertView.findViewById(R.id.order_comment_image_grid);
			// The image adapter is created only on inflate and stays with the row view when it is
			// recycled.
			holder.imageAdapter = new CommentImageAdapter(listView);
			holder.imageGrid.setAdapter(holder.imageAdapter);
			// Tagging the grid and both buttons with the holder lets the shared listener read
			// holder.position for the clicked row.
			holder.imageGrid.setTag(holder);
			holder.imageGrid.setOnItemClickListener(listView);
			
			holder.content = (TextView) convertView.findViewById(R.id.order_comment_content);
			
			holder.replySection = convertView.findViewById(R.id.order_comment_reply_section);
			holder.replyContent = (TextView) convertView.findViewById(R.id.order_comment_reply_content);
			
			holder.noReplySection = convertView.findViewById(R.id.order_comment_no_reply_section);
			holder.replyButton = (Button) convertView.findViewById(R.id.order_comment_reply_btn);
			holder.replyButton.setTag(holder);
			holder.replyButton.setOnClickListener(listView);
			
			holder.appealButton = (Button) convertView.findViewById(R.id.order_comment_appeal_btn);
			holder.appealButton.setTag(holder);
			holder.appealButton.setOnClickListener(listView);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}
		
		// 设置holder
		holder.position = position;
		
		// 获取数据
		final JSONObject item = (JSONObject) getItem(position);
		// Either list may be absent; both are null-checked before use below.
		final JSONArray goods = item.getJSONArray("GOODSLIST");
		final JSONArray replyList = item.getJSONArray("REPLYLIST");
		
		// 设置用户名
		String userName = item.getString("USER_NAME");
		// Names longer than three characters keep the first two and last two, e.g. abcdef becomes
		// ab***ef. Names of one to three characters keep only the first, e.g. abc becomes a***. An
		// empty name stays empty.
		if(userName.length() > 3) {
			userName = "";
			userName += item.getString("USER_NAME").substring(0, 2);
			userName += "***";
			userName += item.getString("USER_NAME").substring(item.getString("USER_NAME").length() - 2);
		} else if(userName.length() > 0) {
			userName = "";
			userName += item.getString("USER_NAME").substring(0, 1);
			userName += "***";
		}
		holder.userName.setText(userName);
		
		// 设置评论时间
		final long addTime = item.getLongValue("ADD_TIME");
		// ADD_TIME is multiplied by 1000 before formatting, so it is treated as seconds. Zero or
		// missing hides the time view, a later bind shows it again.
		if(addTime > 0) {
			holder.commentTime.setText(DateUtils.getDate(addTime * 1000));
			holder.commentTime.setVisibility(View.VISIBLE);
		} else {
			holder.commentTime.setVisibility(View.GONE);
		}
		
		// 设置星级
		holder.rating.setScore(item.getFloatValue("COMMENT_RANK"));
		
		// 设置服务项目名称
		String serviceItemName = "";
		if(goods != null) {
			// Duplicate service names are shown once, in first-seen order, joined by a full-width
			// comma; e.g. A, B, A gives A，B.
			final Set<String> names = new HashSet<String>();
			for(int i = 0; i < goods.size(); i ++) {
				final JSONObject good = goods.getJSONObject(i);
				final String name = good.getString("SERVICE_ITEM_NAME");
				if(!names.contains(name)) {
					if(serviceItemName.length() > 0) {
						serviceItemName += "，";
					}
					serviceItemName += name;
					names.add(name);
				}
			}
		}
		holder.serviceItemNames.setText(serviceItemName);
		
		// 设置服务完成时间
		final long completeTime = item.getLongValue("SERVICE_END_TIME");
		// As with the comment time, a positive value is in seconds and is scaled to milliseconds;
		// zero or missing hides the view.
		if(completeTime > 0) {
			holder.serviceEndTime.setText(DateUtils.getDate(completeTime * 1000));
			holder.serviceEndTime.setVisibility(View.VISIBLE);
		} else {
			holder.serviceEndTime.setVisibility(View.GONE);
		}
		
		// 设置评论内容
		holder.content.setText(item.getString("CONTENT"));
		
		// 设置评论图片
		boolean hasSection = false;
		JSONArray imageList = item.getJSONArray("IMG_LIST");
		// An empty or missing list only hides the grid; the adapter keeps its previous images, but
		// they are not shown.
		if(imageList != null && !imageList.isEmpty()) {
			hasSection = true;
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.imageAdapter.setImages(imageList);
		} else {
			holder.imageGrid.setVisibility(View.GONE);
		}
		
		// 是否显示回复区域
		if(replyList != null && replyList.size() > 0) {
			hasSection = true;
			// Only the first reply is displayed, even when the list holds more.
			JSONObject reply = replyList.getJSONObject(0);
			holder.replyContent.setText(reply.getString("CONTENT"));
			holder.replySection.setVisibility(View.VISIBLE);
			holder.noReplySection.setVisibility(View.GONE);
		} else {
			holder.replySection.setVisibility(View.GONE);
			holder.noReplySection.setVisibility(View.VISIBLE);
		}
		
		// The section stays visible when there are images or a reply, and is hidden only when both
		// are absent.
		if(hasSection) {
			holder.imageSection.setVisibility(View.VISIBLE);
		} else {
			holder.imageSection.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
