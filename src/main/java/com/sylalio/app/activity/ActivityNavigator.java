/*
 * Static helpers that open another activity through an explicit Intent, optionally adding extras
 * and flags and closing the caller. Three variants share startWithFlags. startForResult builds its
 * own Intent, so the result comes back to the caller's onActivityResult with the given request
 * code.
 */
package com.sylalio.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityNavigator {

	private static <T> void startWithFlags(final Activity fromActivity,
			Class<T> toActivityClass, Integer flags, Bundle extras, boolean finish) {
		Intent intent = new Intent(fromActivity, toActivityClass);
		if (flags != null) {
			intent.setFlags(flags);
		}
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (finish) {
			fromActivity.finish();
		}
		fromActivity.startActivity(intent);
	}

	public static <T> void startAndFinish(Activity fromActivity,
			Class<T> toActivityClass, Bundle extras) {
		startWithFlags(fromActivity, toActivityClass, null, extras, true);
	}

	public static <T> void start(final Activity fromActivity,
			Class<T> toActivityClass, Bundle extras) {
		startWithFlags(fromActivity, toActivityClass, null, extras, false);
	}

	/**
	 * Clear-top brings an existing instance of the target to the front and drops the activities
	 * above it. The caller is finished as well.
	 */
	public static <T> void startClearTop(final Activity fromActivity,
			Class<T> toActivityClass, Bundle extras) {
		startWithFlags(fromActivity, toActivityClass,
				Intent.FLAG_ACTIVITY_CLEAR_TOP, extras, true);
	}

	public static <T> void startForResult(final Activity fromActivity,
			Class<T> toActivityClass, Bundle extras, int reqCode) {
		Intent intent = new Intent(fromActivity, toActivityClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		fromActivity.startActivityForResult(intent, reqCode);
	}

}
