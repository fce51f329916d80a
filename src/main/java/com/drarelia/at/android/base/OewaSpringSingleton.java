/*
 * Sends measurement events through a single lazily created `SpringMobileOEWA` instance.
 * `getInstance` builds it on first use with the site and application names and timeout from
 * `Statics`. Later calls return that same object and ignore their context argument. Each send
 * method checks `mActive` on the caller's thread, then starts a new thread that commits one map:
 * an empty map for start, an `ac` action for background, foreground and closed, or a `cp` content
 * page. `setmActive(false)` suppresses all later sends without tearing anything down.
 */
package com.drarelia.at.android.base;

import android.content.Context;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import de.spring.mobile.oewa.SpringMobileOEWA;

import java.util.HashMap;
import java.util.Map;

public class OewaSpringSingleton {

	static private OewaSpringSingleton Instance = null;

	private SpringMobileOEWA mSpring = null;
	private boolean mActive = true;

	private OewaSpringSingleton() {
	}

	/**
	 * Pass the application context, since the first caller's context is kept by the tracking
	 * library for the life of the process.
	 */
	public static OewaSpringSingleton getInstance(Context aApplicationContext) {
		if (Instance == null) {
			Instance = new OewaSpringSingleton();
			Instance.setsSpring(new SpringMobileOEWA(
					Statics.OEWA_SPRING_SITE_NAME,
					Statics.OEWA_SPRING_APPLICATION_NAME, aApplicationContext));
			Instance.getsSpring().setTimeout(
					Statics.OEWA_SPRING_TIMEOUT_SECONDS);
		}
		return Instance;
	}

	private SpringMobileOEWA getsSpring() {
		return this.mSpring;
	}

	private void setsSpring(SpringMobileOEWA sSpring) {
		this.mSpring = sSpring;
	}

	public boolean ismActive() {
		return mActive;
	}

	public void setmActive(boolean mActive) {
		this.mActive = mActive;
	}

	public void sendApplicationStart() {
		HLog.d(Statics.TAG, "sendApplicationStart BEGIN active=" + mActive);
		// The flag is read before the thread starts, so disabling tracking does not stop a commit
		// that is already running.
		if (mActive) {
			// Commits run off the calling thread, so the library's network work never blocks the
			// UI thread; events may therefore arrive out of call order.
			new Thread() {
				public void run() {
					HLog.d(Statics.TAG, "sendApplicationStart RUN");
					// An empty map counts as the plain application-start event.
					Map<String, Object> map = new HashMap<String, Object>();
					mSpring.commit(map);
				}
			}.start();
		}
	}

	public void sendApplicationBackground() {
		HLog.d(Statics.TAG, "sendApplicationBackground BEGIN active=" + mActive);
		if (mActive) {
			new Thread() {
				public void run() {
					HLog.d(Statics.TAG, "sendApplicationBackground RUN");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ac", "spring.BACKGROUND");
					mSpring.commit(map);
				}
			}.start();
		}
	}

	public void sendApplicationForeground() {
		HLog.d(Statics.TAG, "sendApplicationForeground BEGIN active=" + mActive);
		if (mActive) {
			new Thread() {
				public void run() {
					HLog.d(Statics.TAG, "sendApplicationForeground RUN");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ac", "spring.FOREGROUND");
					mSpring.commit(map);
				}
			}.start();
		}
	}

	public void sendApplicationClosed() {
		HLog.d(Statics.TAG, "sendApplicationClosed BEGIN active=" + mActive);
		if (mActive) {
			new Thread() {
				public void run() {
					HLog.d(Statics.TAG, "sendApplicationClosed RUN");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("ac", "spring.CLOSED");
					mSpring.commit(map);
				}
			}.start();
		}
	}

	public void sendContentPage() {
		HLog.d(Statics.TAG, "sendContentPage BEGIN active=" + mActive);
		if (mActive) {
			new Thread() {
				public void run() {
					HLog.d(Statics.TAG, "sendContentPage RUN");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("cp", Statics.OEWA_SPRING_CONTENT_PAGE);
					mSpring.commit(map);
				}
			}.start();
		}
	}

	/**
	 * Same as the no-argument overload, but with a caller-chosen content page instead of the
	 * default from `Statics`.
	 */
	public void sendContentPage(final String cp) {
		HLog.d(Statics.TAG, "sendContentPage " + cp + " BEGIN active=" + mActive);
		if (mActive) {
			new Thread() {
				public void run() {
					HLog.d(Statics.TAG, "sendContentPage " + cp + " RUN");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("cp", cp);
					mSpring.commit(map);
				}
			}.start();
		}
	}

}
