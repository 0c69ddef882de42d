/*
 * Action bar activity with a back button on the left and one optional action view on the right.
 * initLeftArea adds the back view and wires it to onBack, while initRightArea keeps the right
 * container for later. The show methods build a header with text and an icon on first use, switch
 * which of the two is visible, and send clicks to onActionClick, which subclasses override.
 */
package com.sylalio.app.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylalio.app.R;

public class BaseActionBarReturnAct extends BaseActionBarAct {
	protected View titleBarView;
	protected LinearLayout rightContainer2;
	private ImageView iconView;
	private TextView titleText;
	private View leftButtonView;

	/**
	 * Inflates the header only once and clears the right container first, so the header is the
	 * only view there. titleBarView is shared with createRightButton, and whichever runs first
	 * decides which layout is used.
	 */
	private View ensureHeaderView() {
		if (titleBarView == null) {
			titleBarView = inflater.inflate(R.layout.right_action_icon, null);
			this.titleText = (TextView) titleBarView.findViewById(R.id.right_title);
			this.iconView = (ImageView) titleBarView.findViewById(R.id.right_icon);
			titleBarView.setClickable(true);
			titleBarView.setOnClickListener(new FirstActionClickListener(this));
			rightContainer2.removeAllViews();
			rightContainer2.addView(titleBarView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		return titleBarView;
	}

	protected final View showIcon(int resId) {
		titleBarView = ensureHeaderView();
		iconView.setImageResource(resId);
		titleText.setVisibility(View.GONE);
		iconView.setVisibility(View.VISIBLE);
		return titleBarView;
	}

	protected void onBack() {
		this.finish();
	}

	@Override
	public void initRightArea(LinearLayout rightContainer) {
		// The container is kept because header views are added to it later, after onCreate has
		// built the bar.
		this.rightContainer2 = rightContainer;
	}

	@Override
	protected final void initLeftArea(LinearLayout leftContainer) {
		super.initLeftArea(leftContainer);
		if (leftButtonView == null) {
			leftButtonView = inflater.inflate(R.layout.left_return, null);
			leftButtonView.setClickable(true);
			leftButtonView.setOnClickListener(new BackClickListener(this));
			leftContainer.addView(leftButtonView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Unlike the other show methods this does not build the header, so iconView must already be
	 * set by an earlier showIcon or showTitle call.
	 */
	protected final void showIconBitmap(Bitmap icon) {
		this.iconView.setImageBitmap(icon);
		titleText.setVisibility(View.GONE);
		iconView.setVisibility(View.VISIBLE);
	}

	protected final View showTitleWithIcon(String title) {
		titleBarView = ensureHeaderView();
		iconView.setImageResource(R.drawable.ic_action_search);
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		iconView.setVisibility(View.VISIBLE);
		return titleBarView;
	}

	protected void onActionClick() {

	}

	/**
	 * Adds to the right container without clearing it and sends clicks through
	 * SecondActionClickListener; returns the existing view if a header already exists.
	 */
	protected final View createRightButton() {
		if (titleBarView == null) {
			titleBarView = inflater.inflate(R.layout.right_action, null);
			titleBarView.setClickable(true);
			titleBarView.setOnClickListener(new SecondActionClickListener(this));
			rightContainer2.addView(titleBarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		return titleBarView;
	}

	protected final View showTitleOnly(String title) {
		titleBarView = ensureHeaderView();
		this.titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		this.iconView.setVisibility(View.GONE);
		return titleBarView;
	}

}
