/*
 * Shows the user settings screen and routes each row click. The rows lead to personal info (or
 * login), cache clearing on a worker thread, feedback, the update check and the about page.
 * Feedback, about and personal info all open MineSettingAct with a "type" string that picks the
 * page. Logout runs through LogoutClickListener into ensureHeaderView. The handler field is shared
 * with CacheClearTask, so results from its worker thread reach the screen as a toast.
 */
package com.sylalio.app.module.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telbelio.android.common.request.RequestOptions;
import com.telbelio.android.common.utils.VolleyHttpUtils;
import com.sylalio.app.R;
import com.sylalio.app.activity.ActivityNavigator;
import com.sylalio.app.activity.BaseActionBarReturnAct;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.UpdateManager;
import com.sylalio.app.common.UserInfo;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.home.activity.HomeAct;

public class MineUserSettingAct extends BaseActionBarReturnAct implements View.OnClickListener {

	private RelativeLayout infoLayout;// 个人信息
	private RelativeLayout cacheLayout;// 缓存清理-----------
	private RelativeLayout updateLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout feedbackLayout;
	private Button logoutButton;

	private UserInfo loginUser;
	private UpdateManager updateManager;

	/**
	 * Created when the activity is instantiated, so its messages are handled on the activity's
	 * main thread even when CacheClearTask sends them from its own thread.
	 */
	Handler handler = new ToastMessageHandler(this);

	/**
	 * Sends the logout request with no callback, loading indicator or retry. The local login is
	 * cleared at once, without waiting for the server, and then the home screen opens.
	 */
	protected final void ensureHeaderView() {
		String url = MainApp.getAppServerUrl() + "/json/loginout.do";
		RequestOptions options = new RequestOptions(url);
		options.showLoading = false;
		options.shouldRetry = false;
		VolleyHttpUtils.get(this, options, null);
		MainApp.logout();
		logoutButton.setVisibility(View.GONE);
		ActivityNavigator.startClearTop(this, HomeAct.class, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.setting_item_info) {// 个人信息-----
			// When no user is logged in, the login screen opens and this screen finishes instead.
			if (loginUser != null) {
				Bundle bundle = new Bundle();
				bundle.putString("type", "infomation");
				ActivityNavigator.start(this, MineSettingAct.class, bundle);
			} else {
				ActivityNavigator.startAndFinish(this, LoginAct.class, null);// 登录
			}
		} else if (v.getId() == R.id.setting_item_clear) {// 清理缓存
			// Cache clearing runs off the main thread, and CacheClearTask reports back through
			// handler.
			new Thread(new CacheClearTask(this)).start();
		} else if (v.getId() == R.id.setting_item_feedback) {// 意见反馈
			Bundle bundle = new Bundle();
			bundle.putString("type", "feedback");
			ActivityNavigator.start(this, MineSettingAct.class, bundle);
		} else if (v.getId() == R.id.setting_item_update) {// 检查升级
			updateManager.checkUpdate();
		} else if (v.getId() == R.id.setting_item_about) {// 关于我们
			Bundle bundle = new Bundle();
			bundle.putString("type", "about");
			ActivityNavigator.start(this, MineSettingAct.class, bundle);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_setting);
		setTitleText("用户设置");
		updateManager = new UpdateManager(this);
		loginUser = MainApp.getUserInfo();
		infoLayout = (RelativeLayout) findViewById(R.id.setting_item_info);
		infoLayout.setOnClickListener(this);
		cacheLayout = (RelativeLayout) findViewById(R.id.setting_item_clear);
		cacheLayout.setOnClickListener(this);
		feedbackLayout = (RelativeLayout) findViewById(R.id.setting_item_feedback);
		feedbackLayout.setOnClickListener(this);
		updateLayout = (RelativeLayout) findViewById(R.id.setting_item_update);
		updateLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_item_about);
		aboutLayout.setOnClickListener(this);
		logoutButton = (Button) findViewById(R.id.setting_item_logout);
		// The logout button is hidden when no user was logged in at creation.
		if (loginUser == null) {
			logoutButton.setVisibility(View.GONE);
		}
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}
}
