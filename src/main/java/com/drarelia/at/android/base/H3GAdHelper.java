/*
 * Independent static HTTP and string helpers built on Apache HttpClient. They share only TAG,
 * which serves as the log tag and the User-Agent. Failures end in "" or null, except in
 * getUrlData, which lets network errors propagate to its caller.
 */
package com.drarelia.at.android.base;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class H3GAdHelper 
{
	public static final String TAG = "H3GAD";
	
	public static String getBasisQueryString(String basisQUrl)
	{
		StringBuilder sb = new StringBuilder();
		
        // A new client is made for each call, and its connection manager is shut down in finally,
        // which also runs on the early return of "".
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(basisQUrl);
        try
        {
          HttpResponse response = client.execute(httpGet);
          StatusLine statusLine = response.getStatusLine();
          int statusCode = statusLine.getStatusCode();
          // On any status other than 200 nothing is read, so sb stays empty, parsing "" throws
          // below, and "" is returned.
          if (statusCode == HttpStatus.SC_OK)
          {
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(content));
            String line;
            while ((line = reader.readLine()) != null){
              sb.append(line);
            }
            reader.close();
          }
        } catch (Exception e){
        	Log.d(TAG, "Fehler beim Laden der URL" + basisQUrl + " err msg=" + e.getMessage());
          return "";
        } finally {
          client.getConnectionManager().shutdown();
        }
        
        try
        {          
          JSONObject result = new JSONObject(sb.toString());
          // A body without a "querystring" key also ends in "".
          return result.getString("querystring");
        } catch (Exception e){
          Log.d(TAG, "Fehler beim lesen des JSON Response von URL " + basisQUrl + " err msg=" + e.getMessage());
          return "";
        }			
	}
	
	public static String getLocalDataQueryString()
	{
		// Build fields are found by name through reflection. They are static, so the argument
		// passed to get is ignored. For example, manufacturer "Foo Bar" gives "&man=Foo+Bar", and
		// any exception discards the partial result and yields "".
		Field[] flds = Build.class.getDeclaredFields();
		String ret = "";
		
		try {
			for(int i=0; i<flds.length; i++){
				if(flds[i].getName().equalsIgnoreCase("MANUFACTURER"))
					ret += "&man=" + URLEncoder.encode((String)flds[i].get(new String()));
				
				if(flds[i].getName().equalsIgnoreCase("DEVICE"))
					ret += "&dev=" + URLEncoder.encode((String)flds[i].get(new String()));
			}
		} catch(Exception e){ ret = ""; }
		
		return ret;
	}
	
	/**
	 * Returns null for a null stream. Each line gets a trailing "\n", so "a\r\nb" becomes
	 * "a\nb\n".
	 */
	public static String convertInputStreamToString(InputStream is) throws IOException {
		 
		StringBuffer sb= new StringBuffer();
		String str;
		if (is != null) {
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			try {
				while ((str = in.readLine()) != null) {
					sb.append(str);
					sb.append("\n");
				}
			} finally {
				in.close();
			}
			return sb.toString();
		} else {
			return null;
		}
   }
	 
	public static InputStream getUrlData(String sUrl, int conTimeOut) throws Exception {
		InputStream data=null;
		HttpParams httpParameters = new BasicHttpParams();
		
		// Set the timeout in milliseconds until a connection is established.
		int timeoutConnection = 1000 * 1;
		
		//if conTimeOut is set by parameter use other timeout value
		if(conTimeOut != -1){
			// A value of -1 keeps the default of 1000 ms. The chosen value serves both as the
			// connect timeout and as the socket read timeout.
			timeoutConnection = conTimeOut;	
		}
		
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutConnection);

		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);
		
		HttpGet httpget = new HttpGet(new URI(sUrl));
		httpget.setHeader("User-Agent", TAG);
        HttpResponse res = httpclient.execute(httpget);
        
        // On a non-200 reply the body is consumed, the client is shut down and null is returned.
        // On 200 the open content stream is handed to the caller, who must close it.
        if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
        	Log.d(TAG, "code="+res.getStatusLine().getStatusCode()+", reason="+res.getStatusLine().getReasonPhrase());
        	EntityUtils.consume(res.getEntity());
        	httpclient.getConnectionManager().shutdown();
        } 
        else {
        	data = res.getEntity().getContent();
        }        
		
		return data;
	}	
}
