/*
 * Caches the views of one comment row so CommentAdapter looks them up only once per inflated view.
 * The adapter sets it as the row view's tag and as each rating bar's tag; position is rewritten on
 * every bind and read by CommentTextWatcher.
 */
package com.sylalio.app.module.mine.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

final class CommentHolder {
	// service layout
	View serviceLayout;
	TextView serviceNameView;
	TextView serviceAmountView;
	TextView serviceCountView;
	ImageView serviceImage;

	// goods layout
	View goodsLayout;
	TextView goodsNameView;
	TextView goodsPriceView;
	TextView goodsCountView;
	ImageView goodsImage;

	View serviceSection;
	RatingBar ratingOne;
	RatingBar ratingTwo;
	RatingBar ratingThree;

	View goodsSection;
	RatingBar ratingBar;
	TextView wordCountView;
	EditText contentEdit;

	int position;
	final MineToCommentView commentView;

	CommentHolder(MineToCommentView commentView) {
		this.commentView = commentView;
	}
}
