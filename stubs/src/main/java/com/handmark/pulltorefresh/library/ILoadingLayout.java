/*
 * Stand-in for PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library), written from
 * its callers: the text shown in the loading line while a pull refreshes.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);
}
