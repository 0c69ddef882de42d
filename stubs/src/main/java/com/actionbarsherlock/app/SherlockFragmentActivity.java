/*
 * Stand-in for ActionBarSherlock's SherlockFragmentActivity (com.actionbarsherlock.app), written from
 * its callers: it runs on support-v4's FragmentActivity and hands out the platform action bar and
 * menu inflater behind the Sherlock types.
 */
package com.actionbarsherlock.app;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

public class SherlockFragmentActivity extends FragmentActivity {
	private ActionBar actionBar;

	/** The platform action bar of this activity, or null when the theme has none. */
	public ActionBar getSupportActionBar() {
		if (actionBar == null && getActionBar() != null) {
			actionBar = new ActionBar(getActionBar());
		}
		return actionBar;
	}

	public MenuInflater getSupportMenuInflater() {
		return new MenuInflater(getMenuInflater());
	}

	@Override
	public final boolean onCreateOptionsMenu(android.view.Menu menu) {
		return onCreateOptionsMenu(new Menu(menu));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
