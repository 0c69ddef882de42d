/*
 * Shows one of three screens chosen by the intent's "type" extra: account information in a
 * MineInfoView, a feedback view, or the app version. Each value is compared separately, and a
 * value that matches none sets no content. In information mode, the view's city is refreshed
 * whenever a child activity returns or the window regains focus.
 */
package com.sylalio.app.module.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.sylalio.app.R;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.mine.view.MineInfoView;
import com.sylalio.app.module.mine.view.MineSettingFeedView;

/**
 * 个人设置界面 --包括账户信息，意见反馈，关于
 */
public class MineSettingAct extends BaseActionBarReturnAct {

	MineInfoView infoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		MainApp.getUserInfo();
		if (bundle.getString("type").equals("infomation")) {
			infoView = new MineInfoView(MineSettingAct.this);
			setContentView(infoView);
		}
		if (bundle.getString("type").equals("feedback")) {
			setTitleText("意见反馈");
			setContentView(new MineSettingFeedView(MineSettingAct.this));
		}
		if (bundle.getString("type").equals("about")) {
			setTitleText("关于");
			setContentView(R.layout.mine_appinfo_about);
			String info = "";
			try {
				PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
				// Builds "V" plus a space plus the version code, for example versionCode 12 gives
				// "V 12".
				info += ("V") + " " + pi.versionCode;
				((TextView) findViewById(R.id.versionTextView)).setText(info);
			} catch (Exception e) {
				// If the lookup fails, the version TextView keeps its layout text.
				e.printStackTrace();
			}
		}
	}

	private void ensureHeaderView() {
		// infoView is set only in information mode, so the other modes skip the refresh.
		if (null != infoView)
			infoView.refreshCity();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ensureHeaderView();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			ensureHeaderView();
		}
	}
}
