/*
 * Fills the app-specific settings in Statics, such as names, the user agent, backend endpoints and
 * analytics options, once, when the class is loaded. HybridActivity loads it by name at the start
 * of onCreate, so these values are in place before anything reads them.
 */
package com.drarelia.at.hybridtemplateapplication;

import android.os.Build;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

public class StaticInitializer {

	static{
		Statics.HYBRID_BACKEND_APPLICATION_NAME = "Spotify";
		Statics.TAG = "SpotifyHybrid";
		Statics.DEFAULT_WEBVIEW_URL = "https://www.carrier.example/spotifyanmeldung/";
		Statics.HYBRID_VERSION = "1.0.0";
		// HYBRID_VERSION must be assigned before this line. With platform release 4.4, the value
		// starts "Hybrid_1.0.0_Android_4.4_".
		Statics.USER_AGENT = "Hybrid_"+ Statics.HYBRID_VERSION +"_Android_" +  Build.VERSION.RELEASE + "_Spotify";
		Statics.USE_OPEN_INTERNAL_LINK = false;
		Statics.BTN_AN_ABMELDEN_VISIBLE = false;
		Statics.START_UP_CALL_URL = "https://mobile.carrier.example/hybrid/hybridStartup";
		Statics.GET_VALUES_CALL_URL = "https://mobile.carrier.example/hybrid/hybridGetValues";
		Statics.CLEAR_COOKIESTORE_IN_ONCREATE = true;
		// HybridActivity passes this flag to the analytics singleton before it sends the start
		// event.
		Statics.OEWA_SPRING_ACTIVE = false;
		Statics.OEWA_SPRING_SITE_NAME = "a1-drei";
		Statics.OEWA_SPRING_APPLICATION_NAME = "Spotify Android";
		Statics.OEWA_SPRING_CONTENT_PAGE = "Service/Sonstiges/Sonstiges/app_spotify_android";
		Statics.OEWA_SPRING_CONTENT_PAGE_LOG_FILE = "Service/Sonstiges/Sonstiges/app_spotify_android_read_logfile";
		Statics.OEWA_SPRING_TIMEOUT_SECONDS = 30;
	}
	
}
