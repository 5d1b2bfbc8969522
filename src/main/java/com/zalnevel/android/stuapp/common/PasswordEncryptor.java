/*
 * Returns the MD5 digest of the password's UTF-8 bytes as lowercase hex.
 */
package com.zalnevel.android.stuapp.common;

import java.security.MessageDigest;

/**
 * 密码在发送前统一做的单向变换（MD5，小写十六进制）
 */
public class PasswordEncryptor {

	public static String encrypt(String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(password.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff turns byte -1 into 255, printed ff; %02x pads 10 to 0a, so the output is
				// always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
