/*
 * Helper for support-v4 r7 (served jar): there PagerAdapter.registerDataSetObserver is
 * package-private, while the app registers its own observers as later support libraries allow.
 * Same package, so it can make the call for the app.
 */
package android.support.v4.view;

import android.database.DataSetObserver;

public final class PagerAdapterObservers {

	private PagerAdapterObservers() {
	}

	public static void register(PagerAdapter adapter, DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}
}
