/*
 * Shows the user's profile rows and handles taps on the city and password rows. The user is read
 * once when the view is created, so later sign-in changes need a new view. A field that is null
 * leaves the layout's own text in place. refreshCity fills the city label from the cached
 * location, or asks the app to locate and save one. The city picker popup is built on the first
 * tap and reused after that.
 */
package com.sylalio.app.module.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UserInfo;
import com.sylalio.app.module.common.view.LocationCityView;
import com.sylalio.app.module.common.widget.win.MyPopupTitleWin;
import com.sylalio.app.module.mine.activity.MineAlterPsw;

public class MineInfoView extends LinearLayout implements View.OnClickListener {
	private RelativeLayout accountRow;
	private RelativeLayout nameRow;
	private RelativeLayout sexRow;
	private RelativeLayout cityRow;
	private RelativeLayout passwordRow;
	private TextView nameText;
	private TextView mobileText;
	private TextView phoneText;
	TextView cityText;
	MyPopupTitleWin popupWin;
	/**
	 * Read once at construction; when it is null, no profile text is set and the password screen
	 * gets an empty "mobile".
	 */
	private UserInfo userInfo = MainApp.getUserInfo();

	public MineInfoView(Context paramContext) {
		super(paramContext);
		LayoutInflater.from(getContext()).inflate(R.layout.mine_information_layout, this, true);
		this.accountRow = ((RelativeLayout) findViewById(R.id.profile_panel_account));
		this.nameRow = ((RelativeLayout) findViewById(R.id.profile_panel_name));
		this.sexRow = ((RelativeLayout) findViewById(R.id.profile_panel_sex));
		this.cityRow = ((RelativeLayout) findViewById(R.id.profile_panel_city));
		this.cityRow.setOnClickListener(this);
		this.passwordRow = ((RelativeLayout) findViewById(R.id.profile_panel_pwd));
		this.passwordRow.setOnClickListener(this);
		this.cityText = ((TextView) findViewById(R.id.profile_text_city));
		this.phoneText = ((TextView) findViewById(R.id.profile_text_phone));
		this.mobileText = ((TextView) findViewById(R.id.profile_text_mobile));
		this.nameText = ((TextView) findViewById(R.id.profile_text_nickname));
		if (userInfo != null) {
			nameText.setText(userInfo.getEmail());
			if (userInfo.getCityName() != null)
				mobileText.setText(userInfo.getCityName());
			if (userInfo.getTitle() != null)
				phoneText.setText(userInfo.getTitle());
			if (userInfo.getRole() != null)
				cityText.setText(userInfo.getRole());
		}
	}

	/**
	 * Uses the cached location's point of interest when one exists. Otherwise it starts a
	 * locate-and-save with a callback and leaves the label unchanged for now.
	 */
	public final void refreshCity() {
		LocationInfo location = MainApp.getLocationInfo();
		if (location != null) {
			this.cityText.setText(location.getPoi());
		} else {
			MainApp.locateAndSave(new MineInfoTextCallback(this));
		}
	}

	@Override
	public void onClick(View paramView) {
		if (paramView == this.passwordRow) {
			// The bundle is nested under the "info" extra rather than placed directly in the
			// intent.
			Intent localIntent = new Intent(getContext(), MineAlterPsw.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("mobile", userInfo != null ? userInfo.getCityName() : "");
			localIntent.putExtra("info", localBundle);
			getContext().startActivity(localIntent);
			return;
		}
		if (paramView == this.cityRow) {
			// The popup and its city view are created once, so later taps show the same instance
			// with the same listener and title.
			if (popupWin == null) {
				popupWin = new MyPopupTitleWin(getContext());
				LocationCityView localLocationCityView = new LocationCityView(getContext());
				localLocationCityView.setOnLocationSelectedListener(new MineInfoSelectCallback(this));
				this.popupWin.setContentView(localLocationCityView);
				this.popupWin.setTitleText("城市选择");
			}
			this.popupWin.show(this);
			return;
		}
	}
}
