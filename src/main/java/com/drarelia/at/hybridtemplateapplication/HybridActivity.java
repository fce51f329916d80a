/*
 * Runs the app's launch sequence and then hands off to an external browser. onCreate fills
 * Statics, shows the splash and either reports no connection or starts the startup task with
 * mHandler. mHandler then takes every later step by message code: it applies the startup response
 * and may show user-message dialogs, whose buttons post new codes back to it. Most paths end in
 * openExternalBrowser, which also finishes the activity, or in finishApp directly.
 */
package com.drarelia.at.hybridtemplateapplication;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.drarelia.at.android.base.BaseUtils;
import com.drarelia.at.android.base.Dialog;
import com.drarelia.at.android.base.DynamicDialog;
import com.drarelia.at.android.base.HLog;
import com.drarelia.at.android.base.InfoDialog;
import com.drarelia.at.android.base.OewaSpringSingleton;
import com.drarelia.at.android.base.SecurityUtils;
import com.drarelia.at.android.base.StartUpCall_AsyncTask;
import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class HybridActivity extends Activity  implements OnRefreshListener {

	/**
	 * Message codes for mHandler's switch. They share that switch with the DynamicDialog action
	 * codes, so they must stay distinct from them.
	 */
	public static final int SPLASH_TIMEOUT_OVER = 9000;
	public static final int START_UP_CALL_FINISHED = 9001;
	public static final int NO_INTERNET_DIALOG_BUTTON_PRESSED = 9002;
	public static final int WEBVIEW_TIMEOUT = 9003;
	public static final int WEBVIEW_NO_INTERNET_FORCE_MESSAGE = 9004;
	public static final int NO_ACTION = 9005;
	public static final int END_APP_YES = 9006;
	public static final int END_APP_NO = 9007;
	
    private WebView mWebview = null;
    /**
     * Only read by the WEBVIEW_TIMEOUT log to print elapsed milliseconds; it stays -1 unless
     * assigned elsewhere.
     */
    private long mWebview_call_started_timestamp = -1;
    
    private LinearLayout mOverlay = null;
    private LinearLayout mSplashOverlay = null;
    
    /**
     * Set true when the startup response arrives and reset to false whenever a dialog is shown
     * instead of moving on.
     */
    private boolean mStart_up_call_finished = false;
    private boolean mSplash_timeout_over = false;
    
    
    
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Everything runs inside this try, so a bad message, such as a missing bundle key or a
			// wrong cast, is logged and dropped instead of crashing the UI thread.
			try {
				
				switch (msg.what) {
				
				case SPLASH_TIMEOUT_OVER:
					HLog.d(Statics.TAG, "Splash timeout over splashTimeout (" + Statics.pref_timeout_splash_screen + " s)=" + mSplash_timeout_over + " startupTimeout=" + mStart_up_call_finished);
					
					break;
				case START_UP_CALL_FINISHED:
					// Logged before the flag below is set, so it still shows the old value.
					HLog.d(Statics.TAG, "Startup call finished splashTimeout=" + mSplash_timeout_over + " startupTimeout=" + mStart_up_call_finished);
					
					mStart_up_call_finished = true;
					
					// A null response object is treated as a failed startup call and answered with
					// the error dialog below.
					if (Statics.hybridStartupCallResponseObj != null) {

						// Save actual versions 
						BaseUtils.save_preferences_from_startup_call_response(HybridActivity.this);
						HLog.d(Statics.TAG, "Statics.pref_Messages=" + Statics.pref_Messages);
						
						// Is Messages new - load from backend
						if (Statics.hybridStartupCallResponseObj.getActMessagesVerson() != null && Statics.hybridStartupCallResponseObj.getActMessagesVerson().length() > 0){
							// Messages are reloaded only when the response carries a non-empty
							// version that differs, ignoring case, from the stored one. For
							// example, "V2" against "v2" causes no reload. Links follow the same
							// rule.
							if (!Statics.hybridStartupCallResponseObj.getActMessagesVerson().equalsIgnoreCase(Statics.pref_messages_version)){
								BaseUtils.loadMessagesFromBackend_to_preferences(HybridActivity.this);
							}
						}
						
						// Is Links new - load from backend
						if (Statics.hybridStartupCallResponseObj.getActLinksVersion() != null && Statics.hybridStartupCallResponseObj.getActLinksVersion().length() > 0){
							if (!Statics.hybridStartupCallResponseObj.getActLinksVersion().equalsIgnoreCase(Statics.pref_links_version)){
								BaseUtils.loadLinksFromBackend_to_preferences(HybridActivity.this);
							}
						}
						
						// Startup Call contains Dialog Content
						if (Statics.hybridStartupCallResponseObj.getUserMessageDialog() != null){
							
							Dialog tmpDialog = Statics.hybridStartupCallResponseObj.getUserMessageDialog();
							 
							// The check gets both the content and its MD5, which is how the
							// DO_NOT_SHOW_MESSAGE_AGAIN case stores it. A message shown before is
							// skipped and the browser opens at once.
							if (!BaseUtils.userMessageShownBefore(tmpDialog.getContent(), SecurityUtils.getMd5Hash(tmpDialog.getContent()), HybridActivity.this)){
								 
								new DynamicDialog(HybridActivity.this, mHandler, Statics.hybridStartupCallResponseObj.getUserMessageDialog()).show();
								// The next step now waits for the dialog's button, which posts its
								// own code back to this handler.
								mStart_up_call_finished = false;
								// The browser is opened from the handler once the dialog has been confirmed
							}
							else{
								 openExternalBrowser(Statics.pref_webview_url);
							}
						}
						else{
							openExternalBrowser(Statics.pref_webview_url);
						}
					}
					else{
						// Its OK button posts NO_INTERNET_DIALOG_BUTTON_PRESSED, which ends the
						// app.
						new InfoDialog(HybridActivity.this, BaseUtils.getMessageText(Statics.MSG_KEY_INFO_DIALOG_HEADER_TEXT), 
			    				BaseUtils.getMessageText(Statics.MSG_KEY_SPLASH_ERROR_MESSAGE_KEINE_VERB_ZU_DREI), mHandler,BaseUtils.getMessageText(Statics.MSG_KEY_BTN_OK_TEXT), NO_INTERNET_DIALOG_BUTTON_PRESSED).show();
						mStart_up_call_finished = false;
					}
					break;
					
					
				case NO_INTERNET_DIALOG_BUTTON_PRESSED:
					finishApp();
					break;
					
				case WEBVIEW_TIMEOUT:
					HLog.d(Statics.TAG, "WEBVIEW TIMEOUT abgelaufene Zeit=" + (System.currentTimeMillis() - mWebview_call_started_timestamp));
					break;
				case DynamicDialog.DYNAMIC_DIALOG_ACTION_DO_NOT_SHOW_MESSAGE_AGAIN: {
					// User message dialog confirmed
					BaseUtils.save_md5_from_user_message((String) msg.getData().get(Statics.HANDLER_DO_NOT_SHOW_MSG_AGAIN_TEXT), HybridActivity.this);
					openExternalBrowser(Statics.pref_webview_url);
				}
					break;
				case DynamicDialog.DYNAMIC_DIALOG_ACTION_CLOSE_APPLICATON:
					// End app
					finishApp();
					break;
				case DynamicDialog.DYNAMIC_DIALOG_ACTION_OPEN_MARKET:
				{
					// Open market
					Intent intent = new Intent(Intent.ACTION_VIEW);

					// The market URI arrives as a String in the message bundle. The market is
					// opened first and the activity then finishes.
					Uri u = Uri.parse((String) msg.getData().get(Statics.HANDLER_OPEN_MARKET));
					intent.setData(u);
					HybridActivity.this.startActivity(intent);
					finishApp();
					super.handleMessage(msg);
				}
				break;

				case DynamicDialog.DYNAMIC_DIALOG_ACTION_CLOSE_DIALOG:
					openExternalBrowser(Statics.pref_webview_url);
					break;

				case DynamicDialog.DYNAMIC_DIALOG_ACTION_OPEN_URL_EXTERNAL:
					// Open url in external browser
					openExternalBrowser((String) msg.getData().get(Statics.HANDLER_OPEN_URL_EXTERNAL));
					break;

				case DynamicDialog.DYNAMIC_DIALOG_ACTION_NEXT_DIALOG: {
					// Show dialog passed with the message unless it was shown before
					Dialog dialog = (Dialog) msg.getData().get(Statics.HANDLER_DIALOG);
					if (!BaseUtils.userMessageShownBefore(dialog.getContent(), SecurityUtils.getMd5Hash(dialog.getContent()), HybridActivity.this)){
						new DynamicDialog(HybridActivity.this, mHandler, dialog).show();
					}
				}
					break;

				case NO_ACTION:
				
					break;
					
				case END_APP_YES:
					finishApp();
			
					break;
						
				case END_APP_NO:
					openExternalBrowser(Statics.pref_webview_url);
					break;
					
				default:
				}
			} catch (Exception e) {
				HLog.i(Statics.TAG, "Problem during handle message in HybridActivity", e);
			}
		}

	};

	/**
	 * Uses FLAG_ACTIVITY_NEW_TASK so the browser runs in its own task, then finishes this
	 * activity. Every caller therefore ends the app's screen.
	 */
	private void openExternalBrowser(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri u = Uri.parse(url);
		intent.setData(u);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		HybridActivity.this.startActivity(intent);
		finishApp();
	}
	
    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	try {
			// Loading the class by name runs StaticInitializer's static block, which fills
			// Statics. This must happen before any read of Statics, including Statics.TAG in the
			// log line below. A missing class is ignored silently.
			Class.forName( "com.drarelia.at.hybridtemplateapplication.StaticInitializer" );
		} catch (ClassNotFoundException e) {
		}
   
    	HLog.d(Statics.TAG, "OnCreate()");
    	
    	// The active flag is set before the start event is sent.
    	OewaSpringSingleton.getInstance(getApplicationContext()).setmActive(Statics.OEWA_SPRING_ACTIVE);
    	OewaSpringSingleton.getInstance(getApplicationContext()).sendApplicationStart();
    	
		// Runs before the startup task is created, which reads Statics.pref_timeout_webview.
		BaseUtils.load_preferences_to_statics(HybridActivity.this);
		
		setContentView(R.layout.main);
		
		mOverlay = (LinearLayout) findViewById(R.id.overlay);
		mSplashOverlay = (LinearLayout) findViewById(R.id.splashLayout);
		// The splash stays visible until the app moves on to a dialog or the browser.
		mSplashOverlay.setVisibility(View.VISIBLE);
		
		// When offline, no startup call is made and the only way forward is the dialog's OK
		// button, which ends the app.
		if(!BaseUtils.isOnline(HybridActivity.this)){
			new InfoDialog(HybridActivity.this, BaseUtils.getMessageText(Statics.MSG_KEY_NO_INTERNET_DIALOG_HEADER), 
    				BaseUtils.getMessageText(Statics.MSG_KEY_NO_INTERNET_DIALOG_TEXT), mHandler, BaseUtils.getMessageText(Statics.MSG_KEY_BTN_OK_TEXT),NO_INTERNET_DIALOG_BUTTON_PRESSED).show();
    	}
		else{
			    
		    StartUpCall_AsyncTask startupCall = new StartUpCall_AsyncTask(Statics.pref_timeout_webview);
		    // The task receives mHandler so it can post its result back to the UI thread.
		    startupCall.execute(mHandler);
		}
				
	}

    private void finishApp(){
    	
    	// The close event is sent before finish so it goes out while the activity still exists.
    	OewaSpringSingleton.getInstance(getApplicationContext()).sendApplicationClosed();
    	this.finish();
    }
    
	@Override
	public void onRefreshStarted(View arg0) {
		HLog.d(Statics.TAG, "Webview load url PullToRefresh" + Statics.pref_webview_url);
		mWebview.reload();
		mOverlay.setVisibility(View.VISIBLE);
	}	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);

	}
}
