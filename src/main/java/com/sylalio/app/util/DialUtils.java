/*
 * Opens the system dialer with the number filled in through ACTION_DIAL, and the user still has to
 * press call.
 */
package com.sylalio.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DialUtils {
	
	/**
	 * <p>通过系统拨号/</p>
	 */
	public static void dial(Context context, String mobile) {
		// 强行跳转通过系统拨打电话的界面
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
		context.startActivity(intent);
	}
	
}
