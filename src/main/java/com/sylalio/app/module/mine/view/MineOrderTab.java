/*
 * Draws one order tab: a title and an indicator inflated from a layout, with optional colours read
 * from XML attributes. setActiveStyle switches each colour between its normal and active resource.
 * It switches a colour only when that colour's active attribute was given.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbelio.android.common.utils.ScreenUtils;
import com.sylalio.app.R;

public class MineOrderTab extends FrameLayout {

	protected RelativeLayout root;
	protected TextView titleText;
	protected View indicatorView;

	/**
	 * These hold colour resource ids, not colour values. -1 means the attribute was not given; the
	 * context-only constructor leaves all six at -1, and text stays null.
	 */
	private int textColor = -1,
			activeTextColor = -1,
			backgroundColor = -1,
			activeBackgroundColor = -1,
			indicatorColor = -1,
			activeIndicatorColor = -1;
	private String text;

	public MineOrderTab(Context context) {
		super(context);
		initViews();
	}

	public MineOrderTab(Context context,
                        AttributeSet attrs) {
		super(context, attrs);

		// The attributes are read by index 0 to 6, so the order of attributes in the styleable
		// declaration must stay the same. initViews runs after recycle because it reads these
		// fields.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.mine_order_tab);
		text = ta.getString(0);
		textColor = ta.getResourceId(1, -1);
		activeTextColor = ta.getResourceId(2, -1);
		backgroundColor = ta.getResourceId(3, -1);
		activeBackgroundColor = ta.getResourceId(4, -1);
		indicatorColor = ta.getResourceId(5, -1);
		activeIndicatorColor = ta.getResourceId(6, -1);
		ta.recycle();

		initViews();
	}

	private void initViews() {
		// Inflating with a null parent drops the layout params of the layout's root, so the root
		// is added below with MATCH_PARENT in both directions instead.
		root = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_order_tab_layout, null);
		titleText = (TextView)root.findViewById(R.id.tab_title_text);
		titleText.setPadding(0, 0, 0, ScreenUtils.dip2px(getContext(), 2.0F));
		indicatorView = root.findViewById(R.id.indicator_view);
		
		titleText.setText(text);
		// A colour is applied only when its resource id was given; otherwise the layout's own
		// colour stays.
		if(backgroundColor != -1){
			root.setBackgroundColor(getResources().getColor(backgroundColor));
		}
		if(indicatorColor != -1){
			indicatorView.setBackgroundColor(getResources().getColor(indicatorColor));
		}
		if(textColor != -1){
			titleText.setTextColor(getResources().getColor(textColor));
		}
		
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(root, layoutParams);
	}

	/**
	 * When action is true each pair uses its active id, and when it is false each pair uses its
	 * normal id. A pair with no active id is left untouched in both cases.
	 */
	public void setActiveStyle(boolean action){
		if(activeBackgroundColor != -1){
			int resid = action ? activeBackgroundColor : backgroundColor;
			root.setBackgroundColor(getResources().getColor(resid));
		}
		if(activeIndicatorColor != -1){
			int resid = action ? activeIndicatorColor : indicatorColor;
			indicatorView.setBackgroundColor(getResources().getColor(resid));
		}
		if(activeTextColor != -1){
			int resid = action ? activeTextColor : textColor;
			titleText.setTextColor(getResources().getColor(resid));
		}
	}
	
	/**
	 * This changes only the shown title; the text field read from XML is not updated.
	 */
	public void setText(String text){
		titleText.setText(text);
	}
}
