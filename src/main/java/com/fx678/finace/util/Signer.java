package com.fx678.finace.util;

import java.security.MessageDigest;

/**
 * Signs the key of a backend request.
 */
public class Signer {

	/** The lower-case hex MD5 of s (UTF-8). */
	public static String sign(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
