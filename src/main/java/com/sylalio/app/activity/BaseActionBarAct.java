/*
 * Base activity that hides the Sherlock action bar's home and title and shows a custom view with
 * left, title and right containers instead. onCreate inflates that view once and passes each
 * container to an init hook, in the order title, left, right. It then installs the view as the
 * bar's custom view. Subclasses fill the left and right hooks, which are empty here.
 */
package com.sylalio.app.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.sylalio.app.R;

public class BaseActionBarAct extends SherlockFragmentActivity {
	protected ActionBar actionBar;
	protected LayoutInflater inflater;
	protected FrameLayout customView;
	protected LinearLayout titleContainer;
	protected LinearLayout leftContainer;
	protected LinearLayout rightContainer;
	public TextView titleView;

	/**
	 * Builds the centred bold title, which defaults to the app name; setTitleText uses the
	 * titleView created here, so an override must assign it too.
	 */
	protected void initTitleArea(LinearLayout titleContainer) {
		titleView = new TextView(this);
		titleView.setGravity(Gravity.CENTER);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextColor(getResources().getColor(R.color.text_dark));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		titleView.setText(R.string.app_name);
		titleContainer.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public final void setTitleText(String text) {
		titleView.setText(text);
	}

	protected void initLeftArea(LinearLayout leftContainer) {
	}

	protected void initRightArea(LinearLayout rightContainer) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so the action bar and views are created with it.
		setTheme(R.style.Theme_Sherlock_mytheme);
		super.onCreate(savedInstanceState);

		inflater = this.getLayoutInflater();

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);

		if (customView == null) {
			// 初始化自定义样式
			customView = (FrameLayout) inflater.inflate(R.layout.actionbar_baseact, null);

			titleContainer = (LinearLayout) customView.findViewById(R.id.titleContainer);
			initTitleArea(titleContainer);

			leftContainer = (LinearLayout) customView.findViewById(R.id.leftContainer);
			initLeftArea(leftContainer);

			rightContainer = (LinearLayout) customView.findViewById(R.id.rightContainer);
			initRightArea(rightContainer);

			// Custom display must be enabled for the custom view to show; the layout params make
			// it fill the whole bar.
			actionBar.setDisplayShowCustomEnabled(true);
			ActionBar.LayoutParams customViewLayoutParams = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
			actionBar.setCustomView(customView, customViewLayoutParams);
		}
	}

	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	 // The menu from R.menu.sylalio is added first, then super decides whether the menu is shown.
	 MenuInflater inflater = getSupportMenuInflater();
	 inflater.inflate(R.menu.sylalio, menu);
	 return super.onCreateOptionsMenu(menu);
	 }

}
