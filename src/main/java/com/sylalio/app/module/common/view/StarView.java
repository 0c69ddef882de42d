/*
 * Draws a star rating from the icon children of an inflated layout. setScore rounds the score to
 * two decimals and then marks each star as empty, full, outline or half by how much of the score
 * is left at that star's position. Colour and size can be changed for all stars at once.
 */
package com.sylalio.app.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.beardedhen.androidbootstrap.FontAwesomeText;
import com.sylalio.app.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StarView extends LinearLayout {

	private LinearLayout container;
	private List<FontAwesomeText> stars;
	
	public StarView(Context context) {
		super(context);
		initViews();
	}
	
	public StarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_star, this, true);
		this.container = (LinearLayout) findViewById(R.id.star_container);
		stars = new ArrayList<FontAwesomeText>();
		// Every child of the container must be a FontAwesomeText, or this cast fails; their order
		// is the order the stars are filled in.
		for(int i=0; i<this.container.getChildCount(); i++) {
			FontAwesomeText view = (FontAwesomeText) this.container.getChildAt(i);
			stars.add(view);
		}
	}
	
	public void setScore(float score) {
		BigDecimal bigDecimal = new BigDecimal(score);
	    // The score is rounded half up to two decimals before the stars are set.
	    score = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		for(int i=0; i<this.stars.size(); i++) {
			FontAwesomeText view = this.stars.get(i);
			// value is the score left at star i and value2 the score left past its half point; for
			// 3.7, star 3 has value 0.7 and value2 0.2, so it is drawn as a half star.
			float value = score - i;
			float value2 = score - (i + 0.5f);
			// Nothing left for this star, so it gets the filled icon in the background colour and
			// looks empty.
			if(value <= 0) {
				view.setIcon("fa-star");
				view.setTextColor(getResources().getColor(R.color.star_bg));
			} else if(value>=1) {
				view.setIcon("fa-star");
				view.setTextColor(getResources().getColor(R.color.star));
			} else if(value2 < 0) {
				view.setIcon("fa-star-o");
				view.setTextColor(getResources().getColor(R.color.star));
			} else if(value2 >= 0) {
				view.setIcon("fa-star-half-o");
				view.setTextColor(getResources().getColor(R.color.star));
			}
		}
	}
	
	/**
	 * This overrides the colours chosen by setScore until setScore is called again.
	 */
	public void setStarColor(int colorResId) {
		if(this.stars.size() > 0) {
			for(FontAwesomeText star : this.stars) {
				star.setTextColor(getResources().getColor(colorResId));
			}
		}
	}
	
	public void setStarSize(int dp) {
		if(this.stars.size() > 0) {
			for(FontAwesomeText star : this.stars) {
				star.setTextSize(dp);
			}
		}
	}
}
