/*
 * Starts the launcher with no active network, presses the dialog's button so the app finishes, and
 * then checks that no line was logged under the tracking tag.
 */
package com.drarelia.at.hybridtemplateapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Alone in its JVM (surefire forks one per class), so HybridActivity loads StaticInitializer
 * itself, as on a real first start.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void thisAppSendsNoTrackingEventOnStartOrClose() throws Exception {
		// With no active network, isOnline returns false and the start shows the no-internet
		// dialog.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		HybridActivity activity = HybridStart.launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// The wait gives tracking events sent from other threads time to reach the log.
		Thread.sleep(300);
		assertEquals(0, ShadowLog.getLogsForTag("SpringMobileOEWA").size());
	}
}
