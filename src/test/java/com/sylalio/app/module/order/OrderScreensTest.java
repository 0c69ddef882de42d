/*
 * Drives the order activities under Robolectric against the test server, and checks both what the
 * screens show and what the server's order rows hold afterwards. Each test builds an intent with
 * the base-class helpers, starts the activity and polls with waitFor while loads finish. It then
 * acts through clicks, dialog presses and receiveResult, and polls order(id), waitStatus or the
 * server's call log. photo writes real PNG files into the app cache so that picking and uploading
 * have readable pictures. Media serves picture rows to the gallery test, and its paths must be set
 * before the provider is registered and queried.
 */
package com.sylalio.app.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sylalio.app.R;
import com.sylalio.app.module.common.activity.ImageWallAct;
import com.sylalio.app.module.common.widget.gallery.activity.GallerySelectAct;
import com.sylalio.app.module.order.activity.OrderDetailAct;
import com.sylalio.app.module.order.activity.OrderEndCheckAct;
import com.sylalio.app.module.order.activity.OrderInServiceAct;
import com.sylalio.app.module.order.activity.OrderInServiceImageWallAct;
import com.sylalio.app.module.order.activity.OrderListToReplyAct;
import com.sylalio.app.module.order.view.OrderDetailView;
import com.sylalio.app.module.order.view.OrderTypeCommentListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5 to 8: order detail, end check, in-service form with photos and photo wall, comments. */
public class OrderScreensTest extends OrderTestBase {

	/** A real picture file, as a camera would leave it. */
	static File photo(String name) throws Exception {
		// Files go in the application cache directory under the caller's name, so reusing a name
		// overwrites the earlier picture.
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 40x30 ARGB bitmap compressed as PNG gives a file that decodes as an image; PNG is
			// lossless, so the quality argument of 100 has no effect.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void detailKeepsBespokeModeAfterAction() {
		// Puts an img tag in front of the order's stored ORDERINFO, so the detail text the screen
		// loads carries an inline picture.
		order(1003).put("ORDERINFO", "<img src='/car/1.png'/>" + order(1003).getString("ORDERINFO"));
		// The isBespoke extra puts the detail screen in bespoke mode, and the test checks that
		// this mode survives an action.
		OrderDetailAct act = start(OrderDetailAct.class, intent(OrderDetailAct.class, "orderId", 1003).putExtra("isBespoke", true));
		OrderDetailView view = first(act, OrderDetailView.class);
		waitFor(() -> view.getVisibility() == View.VISIBLE);
		assertTrue(text(view, R.id.order_info).contains("王先生"));
		TextView info = (TextView) view.findViewById(R.id.order_info);
		// the line is wider than its text by the 16 px picture
		waitFor(() -> info.getLayout().getLineWidth(0) - info.getPaint().measureText(info.getText(), 1, info.getText().length()) >= 16);
		assertEquals(1, ((ListView) view.findViewById(R.id.order_goods_list)).getAdapter().getCount());
		assertEquals("预约已超时", text(view, R.id.order_status));
		view.findViewById(R.id.btn_to_bespoke_confirm).performClick();
		// Confirming the dialog sends the bespoke confirmation, and waitStatus polls until order
		// 1003's STATUS on the server reads to_service.
		press(AlertDialog.BUTTON_POSITIVE);
		waitStatus(1003, "to_service");
		// A second stationOrderDetails.do call shows that the view reloaded after the action, and
		// btn_to_bespoke_again being shown with the overdue label shows the reload kept bespoke
		// mode.
		waitFor(() -> server.callsTo("/OrderAction/auth/stationOrderDetails.do").size() >= 2 && shown(view, R.id.btn_to_bespoke_again));
		assertEquals("预约已超时", text(view, R.id.order_status));
	}

	@Test
	public void endCheckSendsAnswers() {
		OrderEndCheckAct act = start(OrderEndCheckAct.class, intent(OrderEndCheckAct.class, "orderId", 1007));
		// The scroll view becoming visible marks the check items as loaded, so the adapter count
		// can be read.
		waitFor(() -> shown(act.getWindow().getDecorView(), R.id.scrollView1));
		ListView list = act.findViewById(R.id.checkList);
		assertEquals(3, list.getAdapter().getCount());
		// getView with a null convertView builds fresh rows for items 0, 1 and 2, which hold radio
		// buttons, checkboxes and text fields in that order.
		View radios = list.getAdapter().getView(0, null, list), boxes = list.getAdapter().getView(1, null, list), texts = list.getAdapter().getView(2, null, list);
		assertEquals("3.胎压(bar)", text(texts, R.id.order_end_check_item_title));
		((RadioButton) ((RadioGroup) radios.findViewById(R.id.order_end_check_item_radios)).getChildAt(1)).setChecked(true);
		((CheckBox) ((android.view.ViewGroup) boxes.findViewById(R.id.order_end_check_item_checkboxes)).getChildAt(2)).setChecked(true);
		// All four text fields of the third item get "2.3"; the assertion below reads the fourth
		// back as FIELD_VALUES4.
		int[] fields = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4 };
		for (int f : fields) ((EditText) texts.findViewById(f)).setText("2.3");
		((EditText) act.findViewById(R.id.carMileage)).setText("23500");
		act.findViewById(R.id.submitButton).performClick();
		waitStatus(1007, "paid");
		JSONArray answers = order(1007).getJSONArray("CHECK_RESULT");
		// Checking radio child 1 and checkbox child 2 comes back as those options' labels in
		// FIELD_VALUES1 of the matching answers.
		assertEquals("偏低", answers.getJSONObject(0).getString("FIELD_VALUES1"));
		assertEquals("刹车灯", answers.getJSONObject(1).getString("FIELD_VALUES1"));
		assertEquals("2.3", answers.getJSONObject(2).getString("FIELD_VALUES4"));
		assertEquals(23500, order(1007).getIntValue("CAR_MILEAGE"));
		waitFor(act::isFinishing);
		// The activity finishes with result code 100 after a successful submit.
		assertEquals(100, shadowOf(act).getResultCode());
	}

	@Test
	public void inServiceFormWithPhotos() throws Exception {
		OrderInServiceAct act = start(OrderInServiceAct.class, intent(OrderInServiceAct.class, "orderId", 1006));
		View root = act.getWindow().getDecorView();
		// Fields are read only once the form's scroll view is shown, that is, after the first
		// getInService.do load has filled them.
		waitFor(() -> shown(root, R.id.inServiceScrollView));
		assertEquals("孙先生", text(root, R.id.owner_name));
		assertEquals("京", text(root, R.id.car_license_prefix_text));
		assertEquals("A12345", text(root, R.id.car_license_input));
		act.findViewById(R.id.car_license_prefix_container).performClick();
		GridView prefixes = popup().getContentView().findViewById(R.id.prefixs);
		// The prefix grid's adapter can be set after the popup opens, so the test waits for all 31
		// entries.
		waitFor(() -> prefixes.getAdapter() != null && prefixes.getAdapter().getCount() == 31);
		prefixes.performItemClick(null, 2, 2);
		assertEquals("沪", text(root, R.id.car_license_prefix_text));
		act.findViewById(R.id.car_policy_time_input).performClick();
		((DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog()).updateDate(2016, 0, 15);
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2016-01-15", text(root, R.id.car_policy_time_input));
		GridView photos = act.findViewById(R.id.img_list_gridview);
		// Two cells show before picking, and tapping the one at position 1 opens the gallery
		// picker with a limit of 8.
		assertEquals(2, photos.getAdapter().getCount());
		photos.performItemClick(null, 1, 1);
		Intent pick = nextStarted();
		assertEquals(GallerySelectAct.class.getName(), target(pick));
		assertEquals(8, pick.getIntExtra("maxSelectNum", 0));
		// receiveResult returns the "datas" JSON as the picker would; the path is the cache file's
		// full path, because File.toString gives the path it was built with.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("datas", "[{\"imageId\":7,\"path\":\"" + photo("p1.png") + "\"}]"));
		assertEquals(3, photos.getAdapter().getCount());
		act.findViewById(R.id.saveButton).performClick();
		// Saving uploads the picked photo, and the owner's IMG_LIST on the server grows to 2
		// entries.
		waitFor(() -> order(1006).getJSONObject("OWNER").getJSONArray("IMG_LIST").size() == 2);
		JSONObject owner = order(1006).getJSONObject("OWNER");
		assertEquals("沪A12345", owner.getString("CAR_LISENCE"));
		// The new entry's src must be one the server recorded among its uploaded images.
		assertTrue(server.state.images.contains(owner.getJSONArray("IMG_LIST").getJSONObject(1).getString("src")));
		waitFor(() -> "保存信息成功！".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		press(AlertDialog.BUTTON_NEGATIVE);
		// Dismissing the success dialog reloads the form with a second getInService.do call; the
		// grid's 3 cells and the kept date show the saved data came back.
		waitFor(() -> server.callsTo("/OrderAction/auth/getInService.do").size() == 2 && photos.getAdapter().getCount() == 3);
		assertEquals("2016-01-15", text(root, R.id.car_policy_time_input));
		// completing with a new photo goes as an upload too, and closes the form
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("datas", "[{\"imageId\":8,\"path\":\"" + photo("p2.png") + "\"}]"));
		act.findViewById(R.id.completeButton).performClick();
		// Completing moves order 1006 to to_pay_confirm, finishes the activity with code 100 and
		// adds the second photo, bringing IMG_LIST to 3.
		waitStatus(1006, "to_pay_confirm");
		waitFor(act::isFinishing);
		assertEquals(100, shadowOf(act).getResultCode());
		assertEquals(3, order(1006).getJSONObject("OWNER").getJSONArray("IMG_LIST").size());
	}

	/** The device's MediaStore: its pictures table. */
	public static class Media extends android.content.ContentProvider {
		/**
		 * Static because Robolectric builds the provider itself; it must be set before
		 * setupContentProvider and before any query.
		 */
		static String[] paths;

		@Override
		public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns follow the caller's projection, and each row puts the id 20 + i first and
			// the path second, so the second picture gets id 21.
			android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
			for (int i = 0; i < paths.length; i++) c.addRow(new Object[] { 20 + i, paths[i] });
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(android.net.Uri uri) { return null; }
		public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
		public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
		public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void galleryPicksFromMediaStore() throws Exception {
		Media.paths = new String[] { photo("g1.png").getPath(), photo("g2.png").getPath() };
		// Registers Media under the "media" authority, the one MediaStore uses, so the gallery's
		// picture queries reach it.
		org.robolectric.Robolectric.setupContentProvider(Media.class, "media");
		GallerySelectAct act = start(GallerySelectAct.class, intent(GallerySelectAct.class, "maxSelectNum", 1));
		GridView grid = first(act, com.sylalio.app.module.common.widget.gallery.view.GalleryGridView.class);
		assertEquals(2, grid.getAdapter().getCount());
		View first = grid.getAdapter().getView(0, null, grid), second = grid.getAdapter().getView(1, null, grid);
		first.findViewById(R.id.gallery_grid_image_item_check_container).performClick();
		// The button counts selected pictures against maxSelectNum: one of one.
		assertEquals(" 完成(1/1) ", ((android.widget.TextView) act.findViewById(R.id.common_gallery_select_next)).getText().toString());
		second.findViewById(R.id.gallery_grid_image_item_check_container).performClick();
		// A second pick past the limit only shows this toast, so the result later holds a single
		// picture.
		assertEquals("最多只能选择1张", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		second.findViewById(R.id.gallery_grid_image_item_image).performClick();
		Intent wall = nextStarted();
		// Tapping the image itself, not its check box, opens the wall with the id of the second
		// row, 20 + 1.
		assertEquals(21, wall.getIntExtra("imageId", 0));
		// The wall's pager opens on page 1, the second picture.
		assertEquals(1, first(start(com.sylalio.app.module.common.widget.gallery.activity.GalleryWallAct.class, wall),
				com.sylalio.app.module.common.widget.gallery.view.GalleryPagerView.class).getCurrentItem());
		act.findViewById(R.id.common_gallery_select_next).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
		JSONArray picked = JSON.parseArray(shadowOf(act).getResultIntent().getStringExtra("datas"));
		assertEquals(1, picked.size());
		// Only the first picture is returned, by its file path.
		assertEquals(Media.paths[0], picked.getJSONObject(0).getString("path"));
	}

	@Test
	public void photoWallDeletes() {
		// Two pictures, with position 1 pointing at the local /sdcard one, so confirming deletes
		// that one and keeps the first.
		Intent in = new Intent().putExtra("datas", "[{\"label\":\"inservice/1006/front.png\",\"sortOrder\":2},{\"label\":\"/sdcard/b.png\",\"sortOrder\":1}]").putExtra("position", 1);
		OrderInServiceImageWallAct act = start(OrderInServiceImageWallAct.class, in);
		act.findViewById(R.id.confirmButton).performClick();
		// Deleting sets result code 10001 with the remaining list and keeps the activity open;
		// pressing confirm again on the last picture then finishes it.
		assertEquals(10001, shadowOf(act).getResultCode());
		JSONArray left = JSON.parseArray(shadowOf(act).getResultIntent().getStringExtra("datas"));
		assertEquals(1, left.size());
		assertEquals("inservice/1006/front.png", left.getJSONObject(0).getString("label"));
		assertFalse(act.isFinishing());
		act.findViewById(R.id.confirmButton).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void commentsGetReplies() {
		OrderListToReplyAct act = start(OrderListToReplyAct.class, new Intent());
		OrderTypeCommentListView list = first(act, OrderTypeCommentListView.class);
		View row = row(list, 1010);
		// The user name is shown masked: first character, then three asterisks.
		assertEquals("冯***", text(row, R.id.order_comment_user_name));
		assertTrue(shown(row, R.id.order_comment_no_reply_section) && !shown(row, R.id.order_comment_reply_section));
		((GridView) row.findViewById(R.id.order_comment_image_grid)).performItemClick(null, 0, 0);
		Intent wall = nextStarted();
		assertEquals(ImageWallAct.class.getName(), target(wall));
		// Tapping a comment picture opens the image wall, with the comment's pictures in datas.
		assertTrue(wall.getStringExtra("datas").contains("comment/501/1.png"));
		row.findViewById(R.id.order_comment_reply_btn).performClick();
		View form = popup().getContentView();
		((EditText) form.findViewById(R.id.order_con_reply_content)).setText("谢谢您的好评");
		form.findViewById(R.id.order_con_reply_confirmButton).performClick();
		// Waits until the server has stored the reply under the comment and the reply popup has
		// closed.
		waitFor(() -> order(1010).getJSONObject("COMMENT").getJSONArray("REPLYLIST") != null && !popup().isShowing());
		// row() binds a fresh view each time, so it is fetched again here; the earlier row view
		// would not reflect the reply.
		waitFor(() -> shown(row(list, 1010), R.id.order_comment_reply_section));
		assertEquals("谢谢您的好评", text(row(list, 1010), R.id.order_comment_reply_content));
	}
}
