/*
 * Keeps the app's settings in three places: the default SharedPreferences, the Statics fields, and
 * the backend. load_preferences_to_statics must run before code reads any Statics.pref_* value,
 * since it fills them from the stored values, the Statics defaults or the bundled asset files. The
 * startup answer in Statics.hybridStartupCallResponseObj must be set before the save and load
 * methods run, because they read it. The two load methods fetch messages and links on their own
 * threads, then write the JSON and its version to the preferences and to Statics.
 */
package com.drarelia.at.android.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import java.util.HashMap;

import org.codehaus.jackson.type.TypeReference;

/**
 * Moves the app's settings between the preferences, Statics and the backend.
 */
public class BaseUtils {

	/**
	 * The anonymous subclass keeps the generic type, so Jackson builds a HashMap of String to
	 * String and not a raw map.
	 */
	private static final TypeReference<HashMap<String, String>> VALUES_TYPE = new TypeReference<HashMap<String, String>>() {};

	private static SharedPreferences getPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/**
	 * Fills the Statics.pref_* fields from the preferences; what was never stored comes from the
	 * Statics defaults, and the messages and links from the default asset files.
	 */
	public static void load_preferences_to_statics(Context ctx) {
		SharedPreferences prefs = getPreferences(ctx);
		Statics.pref_webview_url = prefs.getString(Statics.PREF_NAME_WEBVIEW_URL, Statics.DEFAULT_WEBVIEW_URL);
		Statics.pref_timeout_webview = prefs.getInt(Statics.PREF_NAME_TIMEOUT_WEBVIEW, Statics.DEFAULT_TIMEOUT_WEBVIEW);
		Statics.pref_timeout_splash_screen = prefs.getInt(Statics.PREF_NAME_TIMEOUT_SPLASH_SCREEN, Statics.DEFAULT_TIMEOUT_SPLASH_SCREEN);
		Statics.pref_messages_version = prefs.getString(Statics.PREF_NAME_MESSAGES_VERSION, Statics.DEFAULT_MESSAGES_VERSION);
		Statics.pref_links_version = prefs.getString(Statics.PREF_NAME_LINKS_VERSION, Statics.DEFAULT_LINKS_VERSION);
		// A null default marks a value that was never stored, which makes readValues fall back to
		// the asset file.
		Statics.pref_Messages = readValues(ctx, prefs.getString(Statics.PREF_MESSAGES_JSON, null), Statics.DEFAULT_MESSAGES_FILENAME);
		Statics.pref_Links = readValues(ctx, prefs.getString(Statics.PREF_LINKS_JSON, null), Statics.DEFAULT_LINKS_FILENAME);
	}

	/**
	 * Stored JSON wins, and the asset is opened only when json is null. A missing asset or
	 * unparsable JSON is logged and gives an empty map instead of an exception.
	 */
	private static HashMap<String, String> readValues(Context ctx, String json, String defaultAsset) {
		try {
			if (json == null) {
				json = StreamUtils.convertInputStreamToString(ctx.getAssets().open(defaultAsset));
			}
			return Statics.jackson_object_mapper_object.readValue(json, VALUES_TYPE);
		} catch (Exception e) {
			HLog.e(Statics.TAG, "Error reading values from " + defaultAsset, e);
			return new HashMap<String, String>();
		}
	}

	/**
	 * Returns false both when there is no active network at all and when the active one is not
	 * connected.
	 */
	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * Keeps the web URL and the timeouts of the startup answer; a value left at its default (empty
	 * or 0) keeps the stored one. The versions are stored by the load methods, with their values.
	 */
	public static void save_preferences_from_startup_call_response(Context ctx) {
		HybridStartUpCallResponseObject response = Statics.hybridStartupCallResponseObj;
		SharedPreferences.Editor editor = getPreferences(ctx).edit();
		// An empty URL counts as absent, so an answer with "" keeps the stored URL.
		if (response.getUlr() != null && response.getUlr().length() > 0) {
			Statics.pref_webview_url = response.getUlr();
			editor.putString(Statics.PREF_NAME_WEBVIEW_URL, Statics.pref_webview_url);
		}
		// A timeout of 0 or below keeps the stored value, as does the splash check below.
		if (response.getWebViewTimeoutMS() > 0) {
			Statics.pref_timeout_webview = response.getWebViewTimeoutMS();
			editor.putInt(Statics.PREF_NAME_TIMEOUT_WEBVIEW, Statics.pref_timeout_webview);
		}
		if (response.getSplashScreenTimeoutSec() > 0) {
			Statics.pref_timeout_splash_screen = response.getSplashScreenTimeoutSec();
			editor.putInt(Statics.PREF_NAME_TIMEOUT_SPLASH_SCREEN, Statics.pref_timeout_splash_screen);
		}
		// Only the keys put above are written. commit writes them synchronously before the method
		// returns.
		editor.commit();
	}

	public static void loadMessagesFromBackend_to_preferences(final Context ctx) {
		// The version and the request body are taken on the calling thread, so the worker uses the
		// answer as it stood at the call.
		final String version = Statics.hybridStartupCallResponseObj.getActMessagesVerson();
		final String call = HybridBaseUtils.generateMessagesCall();
		new Thread() {
			public void run() {
				HashMap<String, String> values = loadValuesFromBackend(ctx, call, Statics.PREF_MESSAGES_JSON, Statics.PREF_NAME_MESSAGES_VERSION, version);
				// On failure the previous messages and version stay in Statics and in the
				// preferences.
				if (values != null) {
					Statics.pref_Messages = values;
					Statics.pref_messages_version = version;
				}
			}
		}.start();
	}

	public static void loadLinksFromBackend_to_preferences(final Context ctx) {
		final String version = Statics.hybridStartupCallResponseObj.getActLinksVersion();
		final String call = HybridBaseUtils.generateLinksCall();
		new Thread() {
			public void run() {
				HashMap<String, String> values = loadValuesFromBackend(ctx, call, Statics.PREF_LINKS_JSON, Statics.PREF_NAME_LINKS_VERSION, version);
				if (values != null) {
					Statics.pref_Links = values;
					Statics.pref_links_version = version;
				}
			}
		}.start();
	}

	/**
	 * Fetches key-to-text values and stores them with their version; null, and nothing stored, on
	 * a failure.
	 */
	private static HashMap<String, String> loadValuesFromBackend(Context ctx, String call, String jsonKey, String versionKey, String version) {
		try {
			// Uses the web view timeout as both the connect and the read timeout. A non-200 answer
			// yields null, which fails in parsing and ends in the catch.
			String json = UrlUtils.sendJSON(Statics.GET_VALUES_CALL_URL, call, Statics.pref_timeout_webview);
			HashMap<String, String> values = Statics.jackson_object_mapper_object.readValue(json, VALUES_TYPE);
			if (values != null) {
				// Stores the raw JSON text so that load_preferences_to_statics can parse it again.
				// JSON and version go in one commit, so they are written together.
				getPreferences(ctx).edit().putString(jsonKey, json).putString(versionKey, version).commit();
			}
			return values;
		} catch (Exception e) {
			HLog.e(Statics.TAG, "Error loading values from backend", e);
			return null;
		}
	}

	public static boolean userMessageShownBefore(String content, String md5, Context ctx) {
		// False when md5 is null or nothing is stored. Otherwise it is true only if the hash
		// equals the one saved by save_md5_from_user_message.
		return md5 != null && md5.equals(getPreferences(ctx).getString(Statics.PREF_USER_MESSAGE_MD5, null));
	}

	public static void save_md5_from_user_message(String content, Context ctx) {
		getPreferences(ctx).edit().putString(Statics.PREF_USER_MESSAGE_MD5, SecurityUtils.getMd5Hash(content)).commit();
	}

	public static String getMessageText(String key) {
		// Null before the messages are loaded or when the key is absent.
		return Statics.pref_Messages != null ? Statics.pref_Messages.get(key) : null;
	}
}
