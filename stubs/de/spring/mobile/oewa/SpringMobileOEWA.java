/*
 * Stand-in for the tracking service's client (its SDK is not served by any registry here). It
 * keeps what it is configured with and logs each event that is committed, under the tag
 * "SpringMobileOEWA"; nothing is sent anywhere.
 */
package de.spring.mobile.oewa;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class SpringMobileOEWA {

	private static final String TAG = "SpringMobileOEWA";

	private final String mSiteName;
	private final String mApplicationName;
	private int mTimeoutSeconds = 0;

	public SpringMobileOEWA(String siteName, String applicationName, Context context) {
		mSiteName = siteName;
		mApplicationName = applicationName;
	}

	public void setTimeout(int seconds) {
		mTimeoutSeconds = seconds;
	}

	public void commit(Map<String, Object> event) {
		Log.i(TAG, mSiteName + "/" + mApplicationName + " (timeout " + mTimeoutSeconds + " s): " + event);
	}
}
