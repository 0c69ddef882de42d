/*
 * Supplies one editable row per comment entry in a list backed by JSON objects. Each row shows a
 * service block (COMMENT_TYPE 2) or a goods block (0), plus a rating bar and a text box.
 * CommentTextWatcher writes the text box back into the row's JSON. The rating bars report to the
 * owning MineToCommentView, which reaches the row through the holder set as each bar's tag.
 * CommentTouchListener records the touched row in focusPosition, and the next bind reads it to
 * give focus back to that row after views are recycled.
 */
package com.sylalio.app.module.mine.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.request.ImageHolder;
import com.telbelio.android.common.utils.BitmapManager;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;

import java.util.ArrayList;
import java.util.List;

final class CommentAdapter extends BaseAdapter {
	private List<JSONObject> comments;
	final MineToCommentView commentView;
	private View headerView;
	/**
	 * Position of the row whose text box was last touched, or -1 for none; getView requests focus
	 * on that row's editor when the row is bound.
	 */
	Integer focusPosition = Integer.valueOf(-1);

	public CommentAdapter(MineToCommentView commentView, View headerView) {
		this.commentView = commentView;
		this.headerView = headerView;
	}

	public final List<JSONObject> getComments() {
		// Returns a new empty list rather than null before setComments is called; anything added
		// to that placeholder list is not kept by the adapter.
		return comments == null ? new ArrayList<JSONObject>() : comments;
	}

	public final void setComments(List<JSONObject> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public final Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		CommentHolder holder;

		// Fetched before the recycle check so both branches bind the same JSON entry.
		JSONObject item = (JSONObject) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(this.commentView.getContext())
					.inflate(R.layout.comment_list_inner, null);
			holder = new CommentHolder(this.commentView);

			holder.serviceSection = convertView
					.findViewById(R.id.comment_service_section_content);
			holder.goodsLayout = convertView
					.findViewById(R.id.comment_goods_layout);

			// service component
			holder.serviceLayout = convertView
					.findViewById(R.id.comment_service_layout);
			holder.serviceNameView = (TextView) convertView
					.findViewById(R.id.comment_service_name);
			holder.serviceAmountView = (TextView) convertView
					.findViewById(R.id.comment_service_amount);
			holder.serviceCountView = (TextView) convertView
					.findViewById(R.id.comment_service_count);
			holder.serviceImage = (ImageView) convertView
					.findViewById(R.id.comment_service_logo);
			holder.ratingOne = (RatingBar) convertView
					.findViewById(R.id.rating_one_bar);
			// The holder is set as each rating bar's tag so the single listener in
			// MineToCommentView can reach the row's holder from whichever bar fired.
			holder.ratingOne.setTag(holder);
			holder.ratingOne.setOnRatingBarChangeListener(this.commentView);

			holder.ratingTwo = (RatingBar) convertView
					.findViewById(R.id.rating_two_bar);
			holder.ratingTwo.setTag(holder);
			holder.ratingTwo.setOnRatingBarChangeListener(this.commentView);

			holder.ratingThree = (RatingBar) convertView
					.findViewById(R.id.rating_three_bar);
			holder.ratingThree.setTag(holder);
			holder.ratingThree.setOnRatingBarChangeListener(this.commentView);

			// goods component
			holder.goodsNameView = (TextView) convertView
					.findViewById(R.id.comment_goods_name);
			holder.goodsPriceView = (TextView) convertView
					.findViewById(R.id.comment_goods_amount);
			holder.goodsCountView = (TextView) convertView
					.findViewById(R.id.comment_goods_count);
			holder.goodsImage = (ImageView) convertView
					.findViewById(R.id.comment_goods_logo);

			holder.goodsSection = convertView
					.findViewById(R.id.comment_goods_section);

			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.comment_goods_rating);
			holder.ratingBar.setTag(holder);
			holder.ratingBar.setOnRatingBarChangeListener(this.commentView);

			holder.wordCountView = (TextView) convertView
					.findViewById(R.id.comment_word_count);
			holder.contentEdit = (EditText) convertView
					.findViewById(R.id.comment_word_edit);
			// The editor's tag carries the row position for CommentTouchListener; the else branch
			// resets it because a recycled view moves to a new position.
			holder.contentEdit.setTag(Integer.valueOf(position));

			// Touch and text listeners are attached only when the view is inflated; the watcher
			// reads holder.position, which is rewritten on every bind, so it always writes to the
			// row the view currently shows.
			holder.contentEdit.setOnTouchListener(new CommentTouchListener(
					this));

			holder.contentEdit.addTextChangedListener(new CommentTextWatcher(
					this, holder));
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
			holder.contentEdit.setTag(Integer.valueOf(position));
		}

		holder.position = position;
		// setText fires the watcher, which writes the text back into CONTENT of the entry at
		// holder.position; position is assigned first so that write lands on this row's entry.
		holder.contentEdit.setText(item.getString("CONTENT"));
		// Focus is cleared first so a recycled editor does not keep focus for a row it no longer
		// shows; only the row equal to focusPosition takes focus back.
		holder.contentEdit.clearFocus();

		if (focusPosition.intValue() != -1
				&& focusPosition.intValue() == position)
			holder.contentEdit.requestFocus();

		int commentType = item.getIntValue("COMMENT_TYPE");

		// Type 2 shows the service views and hides goods, and type 0 does the reverse; any other
		// type sets the service section and goods layout visible and leaves the other views as
		// earlier binds left them.
		if (2 == commentType) {
			holder.serviceSection.setVisibility(View.VISIBLE);
			holder.serviceLayout.setVisibility(View.VISIBLE);
			holder.goodsLayout.setVisibility(View.GONE);
			holder.goodsSection.setVisibility(View.GONE);

			// set name
			holder.serviceNameView.setText(item.getString("SERVICE_NAME"));

			// set price
			holder.serviceAmountView.setText(this.commentView.ratingFormat
					.format(item.getFloat("SERVICE_AMOUNT")));

			// Shows the size of SERVICE_LIST; an array of 3 entries gives "服务项目数量： 3".
			holder.serviceCountView.setText("服务项目数量： "
					+ item.getJSONArray("SERVICE_LIST").size());

			String serviceImgUrl = item.getString("SERVICE_IMG");
			// set log

			ImageHolder imgHolder = new ImageHolder(holder.serviceImage,
					new StringBuilder(String.valueOf(MainApp
							.getServerImageUrl())).append("/")
							.append(serviceImgUrl).toString());
			imgHolder.setResource(R.drawable.ic_photo_alters);
			BitmapManager.display(this.commentView.getContext(), imgHolder);
			// else initial goods information
		} else if (commentType == 0) {
			holder.serviceSection.setVisibility(View.GONE);
			holder.serviceLayout.setVisibility(View.GONE);
			holder.goodsLayout.setVisibility(View.VISIBLE);
			holder.goodsSection.setVisibility(View.VISIBLE);

			holder.goodsNameView.setText(item.getString("GOODS_NAME"));
			holder.goodsPriceView.setText(item.getString("GOODS_PRICE"));
			holder.goodsCountView.setText("数量： "
					+ item.getString("GOODS_NUMBER"));

			String imgUrl = item.getString("IMG");

			ImageHolder imgHolder = new ImageHolder(holder.goodsImage,
					new StringBuilder(String.valueOf(MainApp
							.getServerImageUrl())).append("/").append(imgUrl)
							.toString());
			imgHolder.setResource(R.drawable.ic_photo_alters);
			BitmapManager.display(this.commentView.getContext(), imgHolder);
		} else {
			holder.serviceSection.setVisibility(View.VISIBLE);
			holder.goodsLayout.setVisibility(View.VISIBLE);
		}

		// The goods rating is set for every comment type, including service rows whose goods
		// section is hidden.
		holder.ratingBar.setRating(item.getFloatValue("COMMENT_RANK"));
		return convertView;
	}
}
