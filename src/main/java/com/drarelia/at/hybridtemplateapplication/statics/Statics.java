/*
 * Holds the app's shared configuration as static members of one class with no methods: fixed
 * constants for timeouts, URLs, link-handler identifiers, SharedPreferences key names and message
 * or link lookup keys, plus mutable public static fields that form process-wide state. The mutable
 * fields start as null, -1, 2, an empty string or a default flag, and any class can read or
 * overwrite them without synchronization. Because all fields are static, their initial values are
 * set once at class load, in declaration order.
 */
package com.drarelia.at.hybridtemplateapplication.statics;

import android.os.Build;

import com.drarelia.at.android.base.HybridStartUpCallResponseObject;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Every member is static, so all callers in the process share one copy of each value.
 */
public class Statics {
	/**
	 * TAG is not final, so a reassignment at runtime changes the tag for every later reader.
	 */
	public static String TAG = "Hybrid";

	/***
	 * Util
	 */
	public static final String DFORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * The webview default is 20000 while the splash default is 1, so the two timeouts are plainly
	 * kept in different units or scales.
	 */
	public static final int DEFAULT_TIMEOUT_WEBVIEW = 20000;
	public static final int DEFAULT_TIMEOUT_SPLASH_SCREEN = 1;

	public static final int SOCKET_TIMEOUT = 10000;
	public static final int CONNECTION_TIMEOUT = 10000;



	/***
	 * Common
	 */
	/* HYBRID STATIC */
	public static String HYBRID_BACKEND_APPLICATION_NAME	= "3Kundenzone";
	/**
	 * USER_AGENT is built once at class load from this value, so reassigning HYBRID_VERSION later
	 * leaves USER_AGENT unchanged; on a device whose Build.VERSION.RELEASE is "4.4" the result is
	 * "Hybrid_1.0.0_Android_4.4_Inside3".
	 */
	public static String HYBRID_VERSION						= "1.0.0";

	// APPLICATION USER AGENT
	public static String USER_AGENT = "Hybrid_" + HYBRID_VERSION + "_Android_" + Build.VERSION.RELEASE + "_Inside3";



	/**
	 * Final, unlike the neighbouring URL and version fields, so the cookie file name cannot be
	 * redirected at runtime.
	 */
	public final static String COOKIE_FILENAME                  = "cookies.txt";



	/***
	 * Splash Screen Config
	 */
	public static String SPLASH_URL = "file:///android_asset/splash.html";

	/**
	 * Link Handler Configuration
	 */
	public static final String HANDLER_OPEN_URL_EXTERNAL    = "handler_open_url_external";
	/**
	 * These handler identifiers are plain strings, so a comparison against them must use equals
	 * rather than reference identity.
	 */
	public static final String HANDLER_OPEN_URL_INTERNAL    = "handler_open_url_internal";
	public static final String HANDLER_OPEN_MARKET          = "handler_open_market";
	public static final String HANDLER_DIALOG               = "handler_dialog";
	public static final String HANDLER_DO_NOT_SHOW_MSG_AGAIN_TEXT = "dnsma_msg_text";
	/**
	 * Mutable flag that defaults to opening links internally.
	 */
	public static boolean USE_OPEN_INTERNAL_LINK = true;

	/**
	 * Defaults
	 */
	public static String START_UP_CALL_URL         = "https://mobiletest.backend.example/hybrid/hybridStartup";
	/**
	 * The endpoint URLs are non-final, so they can be repointed at runtime.
	 */
	public static String GET_VALUES_CALL_URL         = "https://mobiletest.backend.example/hybrid/hybridGetValues";
	/**
	 * The default webview address carries the hybrid_link_open_internal=true query parameter.
	 */
	public static String DEFAULT_WEBVIEW_URL  = "https://mobiletest.backend.example/3KundenzoneHybrid/?hybrid_link_open_internal=true";

	/**
	 *  OEWA
	 */
	public static boolean OEWA_SPRING_ACTIVE = true;
	public static String OEWA_SPRING_SITE_NAME = "YOUR_OEWA_SITE_NAME";

	public static String OEWA_SPRING_APPLICATION_NAME = "Inside3 Android";

	public static String OEWA_SPRING_CONTENT_PAGE = "Service/Sonstiges/Sonstiges/app_inside3_android";
	public static String OEWA_SPRING_CONTENT_PAGE_LOG_FILE = "Service/Sonstiges/Sonstiges/app_inside3_android_read_logfile";
	public static int OEWA_SPRING_TIMEOUT_SECONDS = 30;


	/* SHARED PREFERENCES KEYS */
	/**
	 * Shared Preferences Application
	 */
	public static final String PREF_APP_LASTRUN_TIMESTAMP          = "lastRun";

	/**
	 * Shared Preferences Webview
	 */
	public static final String PREF_NAME_WEBVIEW_URL               = "webviewURL";
	/**
	 * Same "0.0" value as DEFAULT_LINKS_VERSION, so both version baselines start equal.
	 */
	public static final String DEFAULT_MESSAGES_VERSION			   = "0.0";

	/**
	 * Shared Preferences Links
	 */
	public static final String PREF_LINKS_JSON                     = "linksJSON";
	/**
	 * The default link and message file names are fixed by these constants.
	 */
	public static final String DEFAULT_LINKS_FILENAME              = "default_links_json.txt";
	public static final String DEFAULT_LINKS_VERSION               = "0.0";

	/**
	 * SharedPreferences key for the stored messages JSON, paired with the links key above.
	 */
	public static final String PREF_MESSAGES_JSON                  = "messagesJSON";
	public static final String DEFAULT_MESSAGES_FILENAME           = "default_messages_json.txt";


	/**
	 * Shared Preferences
	 */
	public static String pref_webview_url                          = null;
	/**
	 * Starts at 2, not the DEFAULT_TIMEOUT_SPLASH_SCREEN value of 1.
	 */
	public static int pref_timeout_splash_screen                   = 2;
	public static String pref_links_version                        = null;
	public static String pref_messages_version                     = null;
	public static String pref_adview_background_color              = null;
	/**
	 * The initial -1 sets this field apart from the positive DEFAULT_TIMEOUT_WEBVIEW value of
	 * 20000.
	 */
	public static int pref_timeout_webview                         = -1;

	public static String h3gad_query_string                           = null;

	/**
	 * Both maps stay null until assigned, so a reader that dereferences them first gets a
	 * NullPointerException.
	 */
	public static HashMap<String, String> pref_Messages                = null;
	public static HashMap<String, String> pref_Links                   = null;

	/**
	 * Null until a startup response object is stored here.
	 */
	public static HybridStartUpCallResponseObject    hybridStartupCallResponseObj   = null;

	/**
	 * One ObjectMapper is created at class load and shared by every user of this field.
	 */
	public static ObjectMapper jackson_object_mapper_object = new ObjectMapper();

	// startup call message keys
	public static final String MSG_KEY_SPLASH_ERROR_MESSAGE_KEINE_VERB_ZU_DREI = "STARTUP_CALL_failed_text";
	/**
	 * Each MSG_KEY constant holds the lookup string, not the display text itself.
	 */
	public static final String MSG_KEY_INFO_DIALOG_HEADER_TEXT   = "INFO_DIALOG_header_text";
	public static final String MSG_KEY_HEADER_VISIBLE            = "Show_header";
	public static final String MSG_KEY_PDF_DOWNLOADING_TEXT            = "PDF_downloading_text";
	public static final String MSG_KEY_PDF_KEIN_VIEWER_INSTALLIERT     = "PDF_kein_viewer_installiert";

	public static final String MSG_KEY_NO_INTERNET_DIALOG_HEADER = "NO_INTERNET_DIALOG_header_text";
	public static final String MSG_KEY_NO_INTERNET_DIALOG_TEXT   = "NO_INTERNET_DIALOG_info_text";

	public static final String MSG_KEY_FORCED_UPDATE_HEADER      = "FORCED_UPGRADE_dialog_header_text";
	public static final String MSG_KEY_FORCED_UPDATE_TEXT        = "FORCED_UPGRADE_dialog_info_text";
	public static final String MSG_KEY_FORCED_UPDATE_BUTTON_TEXT = "FORCED_UPGRADE_dialog_button_text";

	public static final String MSG_KEY_APPLICATION_NAME_TEXTVIEW = "Application_name";

	// button texte
	public static final String MSG_KEY_APP_END_DIALOG_NO_BUTTON_TEXT   = "APP_END_DIALOG_no_button_text";
	public static final String MSG_KEY_APP_END_DIALOG_YES_BUTTON_TEXT = "APP_END_DIALOG_yes_button_text";
	public static final String MSG_KEY_APP_END_DIALOG_INFO_TEXT 	   = "APP_END_DIALOG_info_text";
	public static final String MSG_KEY_APP_END_DIALOG_HEADER_TEXT	   = "APP_END_DIALOG_header_text";
	public static final String MSG_KEY_BTN_MENUE_AB_UND_ANMELDEN = "BTN_MENUE_ab_und_abmelden";
	public static final String MSG_KEY_BTN_MENUE_RECHTLICHE_HINWEISE = "BTN_MENUE_rechtliche_hinweise";
	public static final String MSG_KEY_BTN_MENUE_END 					 = "BTN_MENUE_end";


	/**
	 * Lookup keys for link entries, kept separate from the message keys.
	 */
	public static final String LINKS_KEY_URL_FORCE_CRB_LOGIN       = "Forced_CRB_link_to_login";
	public static final String LINKS_KEY_URL_MARKET           	   = "URL_App_Market";
	public static final String LINKS_KEY_EG_URL           	   = "HYBRID_eg_url";

	/**
	 * Key names for stored timeout and version values, which pair with the pref_ fields above.
	 */
	public static final String PREF_NAME_TIMEOUT_WEBVIEW           = "timeoutWebview";
	public static final String PREF_NAME_TIMEOUT_SPLASH_SCREEN     = "timeoutSplashScreen";
	public static final String PREF_NAME_LINKS_VERSION             = "linksVersion";
	public static final String PREF_NAME_MESSAGES_VERSION          = "messagesVersion";

	/**
	 * Starts as an empty string rather than null, so string operations on it need no null check.
	 */
	public static String webviewCookieString = "";

	/**
	 * Key names under which MD5 values for the user and welcome messages are stored.
	 */
	public static final String PREF_USER_MESSAGE_MD5               = "userMessageMD5";
	public static final String PREF_WELCOME_MESSAGE_MD5            = "welcomeMessageMD5";
	/**
	 * Mutable visibility flags, both true by default.
	 */
	public static boolean BTN_AN_ABMELDEN_VISIBLE = true;
	public static boolean VIEW_HEADER_VISIBLE = true;
	public static boolean CLEAR_COOKIESTORE_IN_ONCREATE = false; //Cookies löschen beim Start

	/**
	 * Fixed constant shared by any code that animates the menu.
	 */
	public static final int MENU_ANIMATION_TIME                   = 400;
	
	/**
	 * Keys for the OK and cancel button texts.
	 */
	public static final String MSG_KEY_BTN_OK_TEXT			   = "BTN_ok_text";
	public static final String MSG_KEY_BTN_ABBRECHEN_TEXT			   = "BTN_abbrechen_text";

}
