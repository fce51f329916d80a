/*
 * Stand-in for the pull-to-refresh library's HeaderTransformer (the library is not served by any
 * registry here): the callbacks that a pull-to-refresh header receives, as the app's
 * H3GHeaderTransformer overrides them.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;

public abstract class HeaderTransformer {

	/** The header view has been created for the activity. */
	public abstract void onViewCreated(Activity activity, View headerView);

	/** Back to the idle state. */
	public abstract void onReset();

	/** The user pulls; 0 to 1 of the distance that starts a refresh. */
	public abstract void onPulled(float percentagePulled);

	public abstract void onRefreshStarted();

	/** Pulled far enough: releasing now starts a refresh. */
	public abstract void onReleaseToRefresh();

	/** @return whether the header view was shown */
	public abstract boolean showHeaderView();

	/** @return whether the header view was hidden */
	public abstract boolean hideHeaderView();
}
