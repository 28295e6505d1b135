/*
 * Produces lowercase hex MD5 digests of a UTF-8 string or of a file's bytes, both formatted by
 * toHexString.
 */
package ctrip.android.train.sender.train.help;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5Maker
 */
public class Md5Maker{
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Two characters per byte, high nibble first. The masks strip the sign: byte -85 is 0xAB, so
	 * 0xAB & 0xf0 shifted right 4 is 10, giving "a", and 0xB gives "b", so the result is "ab".
	 */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0xf]);
		}
		return sb.toString();
	}

	/**
	 * md5
	 */
	public static String md5(String content) {
		// Returns "" if MD5 is unavailable. If UTF-8 were unsupported, the digest would cover no
		// input; a null content throws.
		java.security.MessageDigest md = null;
		try {
			md = java.security.MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

		try {
			md.update(content.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return toHexString(md.digest());
	}

	/**
	 * Reads the file in 1024-byte chunks until read returns 0 or -1, and closes the stream in
	 * finally; I/O and algorithm errors reach the caller.
	 */
	public static String getFileMD5Str(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest messagedigest = MessageDigest.getInstance("MD5");
		InputStream fis = null;
		try {
			fis = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int numRead = 0;
			while ((numRead = fis.read(buffer)) > 0) {
				messagedigest.update(buffer, 0, numRead);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
		return toHexString(messagedigest.digest());
	}
}
