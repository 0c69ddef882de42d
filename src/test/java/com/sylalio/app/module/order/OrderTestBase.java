package com.sylalio.app.module.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.AppTest;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.common.SecretInfo;
import com.telbelio.android.common.widget.list.MyPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The order tests: station1 logged in, helpers to reach rows, bar buttons and dialogs. */
public abstract class OrderTestBase extends AppTest {

	@Before
	public void login() {
		SecretInfo secret = new SecretInfo();
		secret.setToken(server.state.issueToken(server.state.find("users", "USER_ID", 1)));
		MainApp.setSecretInfo(secret);
	}

	static JSONObject order(int id) {
		return server.state.find("orders", "ORDER_ID", id);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent intent(Class<?> type, String key, int value) {
		return new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
	}

	/** All views of a type under root. */
	@SuppressWarnings("unchecked")
	static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(root)) out.add((T) root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
		return out;
	}

	/** Waits for a view of the type in the activity (pages of a pager appear after layout). */
	static <T extends View> T first(Activity a, Class<T> type) {
		waitFor(() -> !all(a.getWindow().getDecorView(), type).isEmpty());
		return all(a.getWindow().getDecorView(), type).get(0);
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Waits for the list's rows and returns the row (a fresh view bound by the adapter) of an order. */
	static View row(MyPullToRefreshListView list, int orderId) {
		ListView lv = list.getRefreshableView();
		int[] pos = { -1 };
		waitFor(() -> {
			for (int i = 0; i < lv.getAdapter().getCount(); i++)
				if (lv.getAdapter().getItem(i) instanceof JSONObject && ((JSONObject) lv.getAdapter().getItem(i)).getIntValue("ORDER_ID") == orderId)
					pos[0] = i;
			return pos[0] >= 0;
		});
		View row = lv.getAdapter().getView(pos[0], null, lv);
		row.measure(0, 0);
		return row;
	}

	static int count(MyPullToRefreshListView list) {
		return list.getRefreshableView().getAdapter().getCount();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static boolean shown(View root, int id) {
		return root.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Presses a button of the latest alert dialog. */
	static void press(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	static void waitStatus(int id, String status) {
		waitFor(() -> status.equals(order(id).getString("STATUS")));
	}
}
