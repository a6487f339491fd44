/*
 * Returns the lowercase hex MD5 of a string, using one MessageDigest that is created on first use
 * and then shared.
 */
package com.autonavi.indoor2d.sdk.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	public static MessageDigest mMd5Dig = null;

	public static String getString(byte[] bytes) {
		StringBuffer ret = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// "%02x" gives two hex digits per byte; the byte -1 becomes "ff".
			ret.append(String.format("%02x", bytes[i]));
		}
		return ret.toString();
	}

	/**
	 * Synchronized because the shared digest holds state between update and digest; digest also
	 * resets it for the next call.
	 */
	public static synchronized String getMD5(String str) {
		if (mMd5Dig == null) {
			try {
				mMd5Dig = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				// If MD5 is not available, "" is returned and creation is retried on the next
				// call.
				return ""; 
			}
		}

		// getBytes uses the platform's default charset.
		mMd5Dig.update(str.getBytes());
		byte[] b64 = mMd5Dig.digest();
		
		return getString(b64);
	}
}
