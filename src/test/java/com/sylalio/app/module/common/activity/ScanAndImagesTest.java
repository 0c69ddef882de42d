/*
 * Robolectric tests for two screens: scanning a track code into the waybill check, and the image
 * wall that pages remote images. Both tests start activities through the inherited helpers and
 * check the outcome on screen or in the test server's state. The scan test relies on the order of
 * its two queries. The first query marks order 1012 as received, so the second query of the same
 * code finds nothing left to receive.
 */
package com.sylalio.app.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.sylalio.app.R;
import com.sylalio.app.module.common.CommonTest;
import com.zxing.CaptureActivity;

import org.junit.Test;

public class ScanAndImagesTest extends CommonTest {

	/** The scanned code comes back as "result" and is checked as a waybill to receive. */
	@Test
	public void scannedTrackCodeIsChecked() {
		loginStation1();
		ScanTrackCodeAct a = start(ScanTrackCodeAct.class, intent(ScanTrackCodeAct.class));
		click(a, R.id.btn_scan_trackcode);
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CaptureActivity.class.getName(), target(scan));
		// Hands back CaptureActivity's result under the "result" extra, which ScanTrackCodeAct
		// copies into the track code field.
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "YT1234567890"));
		assertEquals("YT1234567890", text(a, R.id.et_track_code));
		click(a, R.id.btn_query);
		waitFor(() -> "验证成功".equals(text(a, R.id.txt_result)));
		// The successful check changes the server's own order record, which is why the second
		// query of the same code fails.
		assertEquals("received", server.state.find("orders", "ORDER_ID", 1012).getString("STATUS"));
		click(a, R.id.btn_query);
		waitFor(() -> text(a, R.id.txt_result).equals("没有该运单号的待收货订单"));
	}

	/** Remote images (sortOrder 2) are loaded from server.image with a counter from the given position. */
	@Test
	public void imageWallShowsServerImages() {
		Intent i = intent(ImageWallAct.class).putExtra("position", 1)
				.putExtra("datas", "[{\"label\":\"station/1.png\",\"sortOrder\":2},{\"label\":\"station/2.png\",\"sortOrder\":2}]");
		Activity a = start(ImageWallAct.class, i);
		// Position 1 of two images reads as "2/2", so the counter is one-based.
		assertEquals("2/2", ((TextView) a.findViewById(R.id.counter_text)).getText().toString());
		android.view.ViewGroup pager = a.findViewById(R.id.image_wall_pager);
		waitFor(() -> pager.getChildCount() == 2);
		NetworkImageView shown = (NetworkImageView) pager.getChildAt(1);
		// The image loads asynchronously, so the check passes only once the view holds a
		// BitmapDrawable with a non-null bitmap.
		waitTicking(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap() != null);
		// 16 is the width of the image the server serves for these labels.
		assertEquals(16, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
	}
}
