/*
 * Signs request parameters with MD5 and the app key; JobsTest recomputes the signature over a
 * posted order form and compares it with that form's signature field.
 */
package com.garrino.game.mypay.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

// vivo 签名

public class VivoSignUtils {

	/**
	 * A TreeMap walks keys in String order, so a null key throws; each kept pair adds key=value&,
	 * then md5(appKey) is appended and the whole text hashed, e.g. {b=2, a=1} gives md5("a=1&b=2&"
	 * + md5(appKey)).
	 */
	public static String getVivoSign(Map<String, String> params, String appKey) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			String key = e.getKey();
			// Skipping signature and signMethod lets a form that already carries them sign the
			// same as before they were added.
			if (key.equals("signature") || key.equals("signMethod") || e.getValue() == null || e.getValue().isEmpty()) {
				continue;
			}
			sb.append(key).append('=').append(e.getValue()).append('&');
		}
		return md5(sb.append(md5(appKey)).toString());
	}

	private static String md5(String s) {
		try {
			// %032x restores the leading zeros that BigInteger drops, so the result is always 32
			// lowercase hex characters.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
