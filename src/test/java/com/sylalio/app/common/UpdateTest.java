/*
 * Exercises UpdateManager.checkUpdate against the test server's version entry. With version 2 it
 * expects a dialog naming the app and current version, then a DownloadManager request for the
 * server's APK whose id is kept in preferences under updateDownloadId, and no activity started
 * once the finished download is broadcast. With version 1 only a toast appears and no dialog.
 */
package com.sylalio.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.sylalio.app.module.common.CommonTest;
import com.telbelio.android.common.utils.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends CommonTest {

	/** The settings check: a newer server version offers the system download of its APK. */
	@Test
	public void settingsUpdateDownloadsTheApk() {
		// Set before the check runs; the installed version code is 1, so 2 counts as newer.
		server.state.version.put("version", 2);
		Activity a = start(Activity.class, intent(Activity.class));
		new UpdateManager(a).checkUpdate();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("示例服务站 1.0\n当前版本", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
		waitFor(() -> shadowOf(dm).getRequestCount() == 1);
		// The stored download id both finds the queued request and addresses the completion
		// broadcast below.
		long id = SpUtils.getLong(a, "updateDownloadId");
		DownloadManager.Request request = shadowOf(dm).getRequest(id);
		assertEquals(MainApp.getAppServerUrl() + "/download/CarStation.apk?appId=YOUR_APP_ID", shadowOf(request).getUri().toString());
		assertTrue(shadowOf(request).getDestination().toString().endsWith("/CarStation.apk"));
		// the completed download is not a signed copy of this app: no install is offered
		a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Runs the broadcast receiver, so an install activity it started would show up in the next
		// assertion.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/** An update is offered only for a strictly greater version code than the installed one (1). */
	@Test
	public void onlyANewerVersionIsOffered() {
		Activity a = start(Activity.class, intent(Activity.class));
		server.state.version.put("version", 1);
		new UpdateManager(a).checkUpdate();
		waitFor(() -> "当前版本为最新版本".equals(toast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
