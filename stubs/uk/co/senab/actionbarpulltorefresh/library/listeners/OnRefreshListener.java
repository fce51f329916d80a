/*
 * Stand-in for the pull-to-refresh library's OnRefreshListener (the library is not served by any
 * registry here).
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

	/** A refresh was started by pulling the given view. */
	void onRefreshStarted(View view);
}
