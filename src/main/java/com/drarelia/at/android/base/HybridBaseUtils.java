package com.drarelia.at.android.base;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

/**
 * Holds some base functions for the hybrid application.
 *
 */
public class HybridBaseUtils {

	/** 
	 * 
	 * Method which is calculating the string for calling the start up call
	 * 
	 * @return
	 */
	public static String generateStartUpCall(){
		
		// Values are joined into the JSON without escaping, so a quote or backslash in any of them
		// would yield invalid JSON.
		String tmp_json_startup_call =	"{\"messages_version\":\"" + Statics.pref_messages_version + "\"," +
										"\"links_version\":\"" + Statics.pref_links_version + "\"," +
										"\"os\":\"android\"," +
										"\"os_version\":\"" + android.os.Build.VERSION.RELEASE + "\"," +
										"\"hybrid_app_version\":\"" + Statics.HYBRID_VERSION + "\"," +
										"\"application_name\":\"" + Statics.HYBRID_BACKEND_APPLICATION_NAME + "\"}";
		
		// The full request body is written to the debug log.
		HLog.d(Statics.TAG, tmp_json_startup_call);
		
		return tmp_json_startup_call;
	}
	
	
	/** 
	 * 
	 * Method which is calculating the string for calling the messages
	 * 
	 * @return
	 */
	public static String generateMessagesCall(){
		
		// Same fields as the start-up call minus the version pair, with value_type selecting what
		// the backend returns.
		String tmp_json_get_messages = 	"{\"value_type\":\"messages\"," +
										"\"os\":\"android\"," +
										"\"os_version\":\"" + android.os.Build.VERSION.RELEASE + "\"," +
										"\"hybrid_app_version\":\"" + Statics.HYBRID_VERSION + "\"," +
										"\"application_name\":\"" + Statics.HYBRID_BACKEND_APPLICATION_NAME + "\"}";
		
		HLog.d(Statics.TAG, tmp_json_get_messages);
		
		return tmp_json_get_messages;
	}
	
	
	/** 
	 * 
	 * Method which is calculating the string for calling the links
	 * 
	 * @return
	 */
	public static String generateLinksCall(){
		
		// Identical to the messages call except for value_type.
		String tmp_json_get_links = 	"{\"value_type\":\"links\"," +
										"\"os\":\"android\"," +
										"\"os_version\":\"" + android.os.Build.VERSION.RELEASE + "\"," +
										"\"hybrid_app_version\":\"" + Statics.HYBRID_VERSION + "\"," +
										"\"application_name\":\"" + Statics.HYBRID_BACKEND_APPLICATION_NAME + "\"}";
		
		HLog.d(Statics.TAG, tmp_json_get_links);
		
		return tmp_json_get_links;
	}
	
}
