/*
 * Tests the three-level district picker (province, city, district) and the city popup that offers
 * the device's located city. DistrictSelectAct shows one level at a time in locationView1 to 3,
 * titled by the level. The helpers wait for a title or a row before acting, because rows arrive
 * from the server asynchronously. A finished pick returns result code 10301 with the district as
 * JSON, and Back climbs one level, closing only from the province level. The popup test seeds a
 * location fix and a geocoder answer before it builds LocationCityView.
 */
package com.sylalio.app.module.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.sylalio.app.R;
import com.sylalio.app.common.LocationInfo;
import com.sylalio.app.module.common.CommonTest;
import com.sylalio.app.module.common.activity.DistrictSelectAct;
import com.telbelio.android.common.widget.list.ListItem;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DistrictSelectTest extends CommonTest {

	static void title(Activity a, String title) {
		// The title text is how the test tells which level is active.
		waitFor(() -> shows(a.getWindow().getDecorView(), title));
	}

	/** Waits for the rows of a list (or grid) and taps the one labelled so. */
	static void pick(View level, int listId, String label) {
		AdapterView<?> list = level.findViewById(listId);
		// A one-element array lets the lambda store the found position; it stays -1 until a row
		// with the label appears, and the last matching row wins.
		int[] pos = { -1 };
		waitFor(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				if (label.equals(((JSONObject) list.getAdapter().getItem(i)).getString("LABEL_CN"))) pos[0] = i;
			return pos[0] >= 0;
		});
		// The row view comes from the adapter so the listener receives a real row, and the
		// position doubles as the id.
		list.performItemClick(list.getAdapter().getView(pos[0], null, list), pos[0], pos[0]);
	}

	static void back(Activity a) {
		// Sends Back straight to the activity's onKeyDown, where climbing between levels is
		// handled.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void provinceCityDistrictComesBack() {
		DistrictSelectAct a = start(DistrictSelectAct.class, intent(DistrictSelectAct.class));
		title(a, "省份选择");
		pick(a.findViewById(R.id.locationView1), R.id.locationListView, "广东省");
		title(a, "城市选择");
		pick(a.findViewById(R.id.locationView2), R.id.locationListView, "广州市");
		title(a, "区县选择");
		pick(a.findViewById(R.id.locationView3), R.id.locationListView, "天河区");
		assertTrue(a.isFinishing());
		// 10301 is the code for a picked district, the same code AddressTest replays to
		// MineAddressFormAct.
		assertEquals(10301, shadowOf(a).getResultCode());
		JSONObject district = JSONObject.parseObject(shadowOf(a).getResultIntent().getStringExtra("district"));
		assertEquals("广州市", district.getString("CITY_NAME"));
		assertEquals("广东省", district.getString("PROVINCE_NAME"));
		assertEquals("440106", district.getString("DISTRICT"));
		// A completed pick also leaves a log entry on the server with this emm value.
		assertEquals("0101001", server.state.logs.get(0).getString("emm"));
	}

	@Test
	public void hotCityGoesToItsDistrictsAndBackClimbs() {
		DistrictSelectAct a = start(DistrictSelectAct.class, intent(DistrictSelectAct.class));
		// A hot city in the province level's grid skips the city list and goes straight to its
		// districts.
		pick(a.findViewById(R.id.locationView1), R.id.locationGridView, "杭州市");
		title(a, "区县选择");
		// The hot city's district list must hold its two rows before Back is pressed.
		waitFor(() -> ((AdapterView<?>) a.findViewById(R.id.locationView3).findViewById(R.id.locationListView)).getCount() == 2);
		back(a);
		title(a, "城市选择");
		pick(a.findViewById(R.id.locationView2), R.id.locationListView, "宁波市");
		title(a, "区县选择");
		// From the district level, two Backs reach the province level, where the activity stays
		// open until one more Back closes it.
		back(a);
		back(a);
		title(a, "省份选择");
		assertFalse(a.isFinishing());
		back(a);
		assertTrue(a.isFinishing());
	}

	/** The city popup: located city through the Baidu stand-in, the pinyin list from getCitys.do, both pickable. */
	@Test
	public void cityPopupOffersTheLocatedCity() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.16);
		fix.setTime(System.currentTimeMillis());
		// The network fix, readable after the permission granted above, is the one the lookup
		// finds; its geocoded locality 杭州市 is shown shortened to 杭州.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setLocality("杭州市");
		address.setAddressLine(0, "浙江省杭州市西湖区示例路");
		shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Collections.singletonList(address));

		Activity host = start(Activity.class, intent(Activity.class));
		LocationCityView view = new LocationCityView(host);
		host.setContentView(view);
		LocationInfo[] picked = new LocationInfo[1];
		// The listener keeps the picked location and returns true whenever one is given.
		view.setOnLocationSelectedListener(loc -> (picked[0] = loc) != null);
		waitFor(() -> "杭州".equals(view.locationText.getText().toString()));
		view.findViewById(R.id.currentLocation).performClick();
		assertEquals("杭州", picked[0].getPoi());
		AdapterView<?> list = view.findViewById(R.id.city_list_view);
		// The loop walks to the 广州市 row, because its position depends on the order of the server's
		// list.
		waitFor(() -> list.getCount() == 8);
		int gz = 0;
		while (!"广州市".equals(((ListItem) list.getItemAtPosition(gz)).text)) gz++;
		// The item is clicked by position alone, with no row view.
		list.performItemClick(null, gz, gz);
		assertEquals("广州市", picked[0].getPoi());
	}
}
