/*
 * Reads the signing certificates of the app's own package and hashes the first one.
 */
package com.dalbevex.Analyze.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads the app's signing certificate.
 */
public class SignTool {

	/**
	 * The MD5 digest of the app's first signing certificate, as lower-case hex; empty when the
	 * package or the digest cannot be had.
	 */
	public static String getSign(Context context) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Only signatures[0] counts: an app signed with several certificates gets the hash of
			// that one alone.
			byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff widens the byte to an int from 0 to 255, so %02x always gives two
				// digits: 0x0a gives "0a", and the 16 digest bytes make 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
