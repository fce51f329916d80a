/*
 * Two HTTP helpers built on Apache's DefaultHttpClient, each making a new client per call and
 * sending the User-Agent from Statics. sendJSON POSTs a UTF-8 JSON body and returns the answer
 * text, or null for any status but 200. getStreamFromUrlWithHTTPClient GETs a URL and throws
 * IOException for any status but 200.
 */
package com.drarelia.at.android.base;

import com.drarelia.at.hybridtemplateapplication.statics.Statics;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP calls to the backend.
 */
public class UrlUtils {

	/**
	 * POSTs the JSON to the URL and returns the body of a 200 answer, else null.
	 * 
	 * @param aTimeout connection and socket timeout in ms; -1 takes the Statics defaults
	 */
	public static String sendJSON(String aUrl, String aJson, int aTimeout) throws IOException {
		HttpParams httpParameters = new BasicHttpParams();
		// Only -1 selects the Statics defaults; any other value, 0 included, is passed as is, and
		// HttpClient treats 0 as no timeout.
		HttpConnectionParams.setConnectionTimeout(httpParameters, aTimeout != -1 ? aTimeout : Statics.CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParameters, aTimeout != -1 ? aTimeout : Statics.SOCKET_TIMEOUT);
		DefaultHttpClient httpclient = new DefaultHttpClient(httpParameters);

		HttpPost httppost = new HttpPost(aUrl);
		httppost.setHeader("User-Agent", Statics.USER_AGENT);
		httppost.setHeader("Content-Type", "application/json; charset=UTF-8");
		httppost.setEntity(new StringEntity(aJson, "UTF-8"));
		HttpResponse res = httpclient.execute(httppost);

		// On a non-200 status the connections are shut down and null is returned, while network
		// errors still throw.
		if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			HLog.d(Statics.TAG, "sendJSON " + aUrl + " code=" + res.getStatusLine().getStatusCode());
			httpclient.getConnectionManager().shutdown();
			return null;
		}
		// The whole body is read into a string as UTF-8.
		return EntityUtils.toString(res.getEntity(), "UTF-8");
	}

	/**
	 * GETs the URL and returns the stream of its body.
	 */
	public static InputStream getStreamFromUrlWithHTTPClient(String aUrl) throws IOException {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(aUrl);
		httpget.setHeader("User-Agent", Statics.USER_AGENT);
		HttpResponse res = httpclient.execute(httpget);

		if (res.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			httpclient.getConnectionManager().shutdown();
			throw new IOException("HTTP " + res.getStatusLine().getStatusCode() + " for " + aUrl);
		}
		// The caller receives the open body stream and has to close it.
		return res.getEntity().getContent();
	}
}
