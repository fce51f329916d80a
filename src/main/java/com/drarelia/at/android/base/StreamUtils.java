package com.drarelia.at.android.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.protocol.HTTP;

/**
 * Holds some stream utils
 * 
 */
public class StreamUtils {

	/**
	 * Convert a InputStream to a String.
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String convertInputStreamToString(InputStream is) throws IOException {
		// Lines are rejoined with "\n", so CRLF input comes back with LF only and a trailing
		// newline is always added.
		StringBuffer sb = new StringBuffer();
		if (is != null) {
			BufferedReader in = new BufferedReader(new InputStreamReader(is, HTTP.UTF_8));
			String str = "";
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
			// A null stream gives null, not an empty string.
			return null;
		}
	}

	/**
	 * Converts a InputStream to a String(ISO-8859-1)
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static String convertInputStreamToStringISO(InputStream is) throws IOException {
		StringBuffer sb = new StringBuffer();
		if (is != null) {
			// Same as the UTF-8 version, but decodes each byte as ISO-8859-1.
			BufferedReader in = new BufferedReader(new InputStreamReader(is, HTTP.ISO_8859_1));
			String str = "";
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
}
