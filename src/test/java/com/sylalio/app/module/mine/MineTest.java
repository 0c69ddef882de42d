package com.sylalio.app.module.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.AppTest;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.sylalio.app.common.UserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Driving aids for the mine screens: a logged-in station user, screens, list rows, texts. */
abstract class MineTest extends AppTest {

	private static Object snapshotOf;
	private static String snapshot;

	/** Each test starts from the seed records: the tables as the class's server started. */
	@Before
	public void seedTables() {
		server.state.smsCodes.clear();
		if (snapshotOf != server) {
			snapshotOf = server;
			snapshot = JSON.toJSONString(server.state.tables);
			return;
		}
		JSONObject tables = JSON.parseObject(snapshot);
		server.state.tables.clear();
		for (String name : tables.keySet()) server.state.tables.put(name, tables.getJSONArray(name));
	}

	/** station1 logged in: a server token, user and secret stored as LoginResultHandler stores them. */
	static JSONObject login() {
		JSONObject user = server.state.find("users", "USER_ID", 1);
		UserInfo info = new UserInfo();
		info.setPhone(user.getString("USER_NAME"));
		info.setUserName(user.getString("USER_NAME"));
		info.setEmail(user.getString("USER_NAME"));
		info.setTitle(user.getString("EMAIL"));
		info.setCityName(user.getString("MOBILE_PHONE"));
		info.setRole(user.getString("DISTRICT_NAME"));
		MainApp.setUserInfo(info);
		SecretInfo secret = new SecretInfo();
		secret.setToken(server.state.issueToken(user));
		MainApp.setSecretInfo(secret);
		return user;
	}

	static <T extends Activity> T start(Class<T> type, Bundle extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (extras != null) intent.putExtras(extras);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Bundle extras(Object... keysAndValues) {
		Bundle b = new Bundle();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			Object v = keysAndValues[i + 1];
			if (v instanceof Integer) b.putInt((String) keysAndValues[i], (Integer) v);
			else b.putString((String) keysAndValues[i], (String) v);
		}
		return b;
	}

	static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row view an adapter makes for a position, its listeners bound as the list binds them. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static int count(Adapter adapter) {
		return adapter == null ? 0 : adapter.getCount();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The first view of a type in a view tree. */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return (T) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}

	/** The content of the latest popup (PopupDialog shows MyDialog, ListDialog... in a PopupWindow). */
	static <T extends View> T popup(Class<T> type) {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return w == null || !w.isShowing() ? null : find(w.getContentView(), type);
	}

	/** The first visible TextView (or button) with this text. */
	static TextView withText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}

	/** Taps the right action of the title bar (BaseActionBarReturnAct's icon or text). */
	static void action(Activity a) {
		click((View) a.getActionBar().getCustomView().findViewById(R.id.right_icon).getParent());
	}

	static JSONObject order(int id) {
		return server.state.find("orders", "ORDER_ID", id);
	}

	/** Lets the cart's 100 ms re-price throttle pass before the next change. */
	static void pause() {
		try {
			Thread.sleep(120);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
