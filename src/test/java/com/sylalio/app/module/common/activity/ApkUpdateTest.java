/*
 * Starts IndexAct with first-visit cleared and a server version above the installed one, accepts
 * the update dialog, and expects an install intent for a downloaded APK whose bytes are the
 * server's text, a progress line ending in 100/100, and the activity finishing.
 */
package com.sylalio.app.module.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sylalio.app.R;
import com.sylalio.app.common.MainApp;
import com.sylalio.app.module.common.CommonTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ApkUpdateTest extends CommonTest {

	/** At start a newer version offers the in-place download of the APK from the server, then its install. */
	@Test
	public void startDownloadsTheNewApkInPlace() throws Exception {
		MainApp.clearFirstVisit();
		server.state.version.put("version", 2);
		IndexAct a = start(IndexAct.class, intent(IndexAct.class));
		assertEquals("\u21BB", text(a, R.id.fa_loading)); // the layout's fa_icon spinner
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The test server serves this text as the APK, so matching it shows the file is the
		// complete download.
		assertEquals("APK 示例服务站 1.0 version 2", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		assertTrue(text(a, R.id.txt_status).endsWith("100/100"));
		assertTrue(a.isFinishing());
	}
}
