/*
 * Returns the MD5 digest of a string as exactly 32 lowercase hex characters, or null if the
 * platform lacks MD5.
 */
package com.drarelia.at.android.base;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtils {
	public static String getMd5Hash(String aString) {
		String md5 = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// `getBytes` uses the platform default charset, so non-ASCII input may hash
			// differently across devices.
			byte[] messageDigest = digest.digest(aString.getBytes());
			BigInteger number = new BigInteger(1, messageDigest);
			md5 = number.toString(16);

			// `BigInteger` drops leading zero nibbles; for example, a digest starting with byte
			// 0x0a prints 31 characters and gets one 0 prepended.
			while (md5.length() < 32)
				md5 = "0" + md5;
			return md5;
		} catch (NoSuchAlgorithmException e) {
			HLog.e("MD5", e.getMessage());
			return null;
		}
	}
}
