/*
 * Runs the app's start-up request off the UI thread. It posts the JSON from
 * `HybridBaseUtils.generateStartUpCall` to the start-up URL, parses the reply into the shared
 * `Statics.hybridStartupCallResponseObj`, and notifies the handler given as the first `execute`
 * argument. A failed request leaves the response null and only gets logged.
 */
package com.drarelia.at.android.base;

import android.os.AsyncTask;
import android.os.Handler;

import com.drarelia.at.hybridtemplateapplication.HybridActivity;
import com.drarelia.at.hybridtemplateapplication.statics.Statics;

/**
 * AsyncTask
 * 
 * 
 */
public class StartUpCall_AsyncTask extends AsyncTask<Handler, Void, String> {
	

	private int mTimeout = 5000;
	
	
	/**
	 * Constructor
	 * 
	 *
	 */
	public StartUpCall_AsyncTask(int aTimeout){
		// This always replaces the 5000 default, which only applies before the constructor body
		// runs.
		mTimeout = aTimeout;
	}
	
	

	@Override
	protected String doInBackground(Handler... params) {
		
		String ret = null;
		
		try {
			// Any network failure is caught and logged here, so `ret` stays null and the task
			// still goes on to notify the handler.
			ret = UrlUtils.sendJSON(Statics.START_UP_CALL_URL, HybridBaseUtils.generateStartUpCall(), mTimeout);
		} catch (Exception e) {
			HLog.d(Statics.TAG, "Error getting start up call info", e);
		}

		// `execute` must be given at least one argument; a null handler skips both parsing and
		// notification, so the shared result is left as it was.
		if(params[0] != null){
			HLog.d(Statics.TAG, "Send startup call finished handler message");
			try {
				Statics.hybridStartupCallResponseObj = Statics.jackson_object_mapper_object.readValue(ret, HybridStartUpCallResponseObject.class);
			} catch (Exception e) {
				HLog.d(Statics.TAG, "Error parsing response JSON", e);
				Statics.hybridStartupCallResponseObj = null;
			}
			// START_UP_CALL_FINISHED is sent whether or not parsing worked; receivers must check the result
			// object for null.
			params[0].sendEmptyMessage(HybridActivity.START_UP_CALL_FINISHED);
		}
		return ret;
	}

	
	
	
	@Override
	protected void onPostExecute(String result) {
		
		super.onPostExecute(result);
		// Runs on the UI thread after `doInBackground` and only logs the raw response.
		HLog.d(Statics.TAG, "Result=\n" + result);
		
	}

}
