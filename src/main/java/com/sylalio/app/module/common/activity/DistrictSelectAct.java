/*
 * Hosts a DistrictSelectView for picking a district, starting at the level from the caller's
 * select extra with an optional LABEL_CN. The view reports title, result and close events through
 * three LogSink callbacks built with this activity. Both action-bar back and hardware back move
 * the view up one level.
 */
package com.sylalio.app.module.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.telbelio.android.common.logging.LogSink;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.manager.ModuleMgr;
import com.sylalio.app.module.common.view.DistrictSelectView;

/**
 * 城市选择界面
 */
public class DistrictSelectAct extends BaseActionBarReturnAct {

	private DistrictSelectView selectView;
	/**
	 * Level to open at; 0 when no extra is given, since getInt defaults to 0.
	 */
	private int selectType = 0;
	private boolean selectCity = false;

	/**
	 * 返回上一级，已在最顶级时关闭界面
	 */
	@Override
	protected final void onBack() {
		if (selectView != null) {
			boolean goback = selectView.goBack();
			if (!goback) {
				finish();
			}
		}
	}

	private LogSink titleCallback = new DistrictSelectCallback(this);
	private LogSink resultCallback = new DistrictResultCallback(this);
	private LogSink closeCallback = new DistrictNoopCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获取上一个界面传递过来的数据
		Bundle bundle = this.getIntent().getExtras();
		JSONObject districtInfo = new JSONObject();

		if (bundle != null) {
			selectType = bundle.getInt("select");
			// LABEL_CN is passed to the view only for levels above zero.
			if (selectType > 0) {
				if (bundle.getString("LABEL_CN") != null) {
					districtInfo.put("LABEL_CN", bundle.getString("LABEL_CN"));
				}
			}
			selectCity = bundle.getBoolean("SELECTCITY", false);
		}

		// 初始化View
		selectView = new DistrictSelectView(this);

		// 订阅用户提交的回调
		selectView.setTitleCallback(titleCallback);
		selectView.setResultCallback(resultCallback);
		selectView.setCloseCallback(closeCallback);
		// 根据level来展示城市选择框
		selectView.showFromLevel(selectType, districtInfo);
		selectView.setSelectCity(selectCity);

		// Reports the visit under this screen's module name before the view is shown.
		ModuleMgr.getInstance(this).reportModuleAccess("城市选择");
		// 设置当前界面
		this.setContentView(selectView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && selectView != null) {
			boolean goback = selectView.goBack();
			if (!goback) {
				finish();
			}
			// Back is consumed even when the view only moves up a level, so the default handling
			// does not also run.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
