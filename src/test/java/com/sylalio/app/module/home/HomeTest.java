/*
 * Checks HomeAct in several ways: after a login and after a later app start, its badge counts per
 * order state, its Back-twice exit, and where each of its ten entries leads. login pushes station1
 * through LoginAct and returns the intent LoginAct starts. home builds HomeAct from that intent,
 * then fires a window-focus change. A focus change makes HomeAct reload its counts, which the
 * badge test uses again after changing the server's data. text turns any view that isn't visible
 * into "hidden", so a badge hidden for a zero count compares as one string.
 */
package com.sylalio.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.sylalio.app.AppTest;
import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.activity.IndexAct;
import com.sylalio.app.module.common.activity.LoginAct;
import com.sylalio.app.module.home.activity.HomeAct;
import com.sylalio.app.module.mine.activity.ConsumptionAct;
import com.sylalio.app.module.mine.activity.MineCartAct;
import com.sylalio.app.module.mine.activity.MineOrderAct;
import com.sylalio.app.module.mine.activity.MineUserSettingAct;
import com.sylalio.app.module.order.activity.OrderAct;
import com.sylalio.app.module.order.activity.OrderAuthCodeAct;
import com.sylalio.app.module.order.activity.OrderBespokeAct;
import com.sylalio.app.module.order.activity.OrderListToReplyAct;
import com.sylalio.app.module.order.activity.OrderPayConfirmAct;
import com.sylalio.app.module.shop.activity.ShopCategoryAct;

/** The home screen (station, badges, server line, Back twice) and its ten entries. */
public class HomeTest extends AppTest {

	/** Logs station1 in through LoginAct started with the given intent; returns what it starts next. */
	static Intent login(Intent intent) {
		LoginAct login = Robolectric.buildActivity(LoginAct.class, intent).setup().get();
		((EditText) login.findViewById(R.id.login_usernamne)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_pwd_et)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		return nextStarted();
	}

	/** HomeAct shown; its window then gains focus, as on a device. */
	static HomeAct home(Intent intent) {
		return Robolectric.buildActivity(HomeAct.class, intent).setup().windowFocusChanged(true).get();
	}

	static String text(HomeAct home, int id) {
		TextView view = home.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "hidden";
	}

	@Test
	public void loginAndLaterStartOpenHomeWithStationBadgesAndServerLine() {
		Intent intent = login(new Intent().putExtra("toActName", HomeAct.class.getName()));
		assertEquals(HomeAct.class.getName(), target(intent));
		HomeAct home = home(intent);
		assertEquals("朝阳示例服务站", text(home, R.id.userNameText));
		ViewGroup stars = home.findViewById(R.id.star_container);
		String score = "";
		// Concatenating the star children gives a single string to compare.
		for (int i = 0; i < stars.getChildCount(); i++) score += ((TextView) stars.getChildAt(i)).getText();
		assertEquals("★★★★✬", score); // STATION_RANK 4.5
		// Outside the online env the server line shows the base address the app calls; the last
		// test hides it.
		assertEquals("http://127.0.0.1:18080/app", text(home, R.id.serverText));
		// station1's seed: 3 cart lines, 3 to bespoke, 2 to service + 2 in service, 1 to confirm, 1 comment without reply
		waitFor(() -> !"hidden".equals(text(home, R.id.cartCountText)));
		// The badges are joined in a fixed order: cart, bespoke, service, pay confirm, comment.
		assertEquals("3 3 4 1 1", text(home, R.id.cartCountText) + " " + text(home, R.id.bespokeCountText) + " "
				+ text(home, R.id.serviceCountText) + " " + text(home, R.id.payConfirmCountText) + " "
				+ text(home, R.id.commentCountText));
		ImageView avatar = home.findViewById(R.id.avatarView);
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16); // the server's image

		// the server counts its own records: with the cart emptied the cart badge goes
		server.state.table("carts").removeIf(c -> "1".equals(((JSONObject) c).getString("USER_ID")));
		// Refocusing the window makes HomeAct fetch the counts again from the server.
		home.onWindowFocusChanged(true);
		// A zero count hides the badge instead of showing 0, and the other badges keep their
		// values.
		waitFor(() -> "hidden".equals(text(home, R.id.cartCountText)));
		assertEquals("3", text(home, R.id.bespokeCountText));

		// a later start: only the stored user and token are left
		ReflectionHelpers.setStaticField(MainApp.class, "userInfo", null);
		// Clearing the first-visit flag keeps IndexAct away from the guide.
		MainApp.clearFirstVisit();
		IndexAct index = Robolectric.buildActivity(IndexAct.class).setup().get();
		waitFor(() -> { // the splash stays 2 s after the server's reply
			// Each poll advances the main looper 200 ms, so the splash delay passes within a few
			// polls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return index.isFinishing();
		});
		Intent again = nextStarted();
		// With a stored token, IndexAct opens HomeAct directly instead of LoginAct.
		assertEquals(HomeAct.class.getName(), target(again));
		HomeAct later = home(again);
		assertEquals("朝阳示例服务站", text(later, R.id.userNameText));

		// Keys other than Back are not consumed by HomeAct.
		assertFalse(later.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		later.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first Back only shows a toast; the activity stays.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(later.isFinishing());
		// A repeat count of 1 makes this an auto-repeat of the held key, which does not count as a
		// second press.
		later.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)); // the key held down
		assertFalse(later.isFinishing());
		// A second, separate press finishes HomeAct.
		later.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(later.isFinishing());
	}

	@Test
	public void eachEntryOpensItsScreen() {
		HomeAct home = home(login(new Intent().putExtra("toActName", HomeAct.class.getName())));
		// entries and screens are parallel arrays, so index i of each must name the same entry.
		int[] entries = { R.id.shopEntry, R.id.toPayEntry, R.id.cartEntry, R.id.bespokeEntry, R.id.authCodeEntry,
				R.id.orderEntry, R.id.payConfirmEntry, R.id.replyEntry, R.id.consumptionEntry, R.id.userInfoView };
		Class<?>[] screens = { ShopCategoryAct.class, MineOrderAct.class, MineCartAct.class, OrderBespokeAct.class,
				OrderAuthCodeAct.class, OrderAct.class, OrderPayConfirmAct.class, OrderListToReplyAct.class,
				ConsumptionAct.class, MineUserSettingAct.class };
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			Intent started = nextStarted();
			assertEquals(screens[i].getName(), target(started));
			// Only the to-pay entry, index 1, is checked for extras: the order type and tab index
			// 1.
			if (i == 1) {
				assertEquals("to_pay", started.getStringExtra("type"));
				assertEquals(1, started.getIntExtra("curIdex", 0));
			}
		}
	}

	@Test
	public void withoutUserOnlineHidesTheServerLineAndAnEntryOpensLogin() {
		// Setting env to "online" is what hides the server line.
		ReflectionHelpers.setStaticField(MainApp.class, "env", "online");
		HomeAct home = home(new Intent());
		assertEquals("hidden", text(home, R.id.serverText));
		assertEquals("未登录，点击登录", text(home, R.id.userNameText));
		// With no user, a gated entry opens LoginAct instead of its screen.
		home.findViewById(R.id.toPayEntry).performClick();
		assertEquals(LoginAct.class.getName(), target(nextStarted()));
	}
}
