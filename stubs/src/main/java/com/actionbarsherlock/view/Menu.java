/*
 * Stand-in for ActionBarSherlock's Menu (com.actionbarsherlock.view), written from its callers: it
 * carries the platform menu that the activity is filling.
 */
package com.actionbarsherlock.view;

public class Menu {
	final android.view.Menu menu;

	public Menu(android.view.Menu menu) {
		this.menu = menu;
	}
}
