package com.rey.crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.CipherInputStream;

/**
 * a class include some util methods for encode/decode File/resource.
 */
public class Utils {

	static {
		// The native library loads the first time this class is used; if loading fails, every
		// method here becomes unusable.
		System.loadLibrary("Utils");
	}

	/**
	 * return the signature of the package of given context. The last element 
	 * of the signature array is used.
	 * @param context the context of the package
	 * @return the {@link Signature} of given package, return 
	 * <code>null</code> if valid value can not be obtained
	 */
	public static final Signature getSignature(Context context) {
		// Returns null if the package lookup fails or no signatures are present.
		Signature signature = null;
		try {
			PackageInfo packgeInfo = context.getPackageManager().getPackageInfo(context
					.getPackageName(), PackageManager.GET_SIGNATURES);
			signature = packgeInfo.signatures[packgeInfo.signatures.length - 1];
		} catch (Exception ex) {}
		return signature;
	}
	
	/**
	 * a simple method to get SHA.
	 * @param bytes the array of byte need to be SHA
	 * @return the result byte array, <code>null</code> if an error occur
	 */
	public static final byte[] getSHA(byte[] bytes) {
		byte[] result = null;
		MessageDigest md;
		try {
			// "SHA" is the JCA alias for SHA-1, which gives 20 bytes.
			md = MessageDigest.getInstance("SHA");
		} catch (Exception ex) {
			return result;
		}
		md.update(bytes);
		result = md.digest();
		return result;
	}
	
	/**
	 * return a {@link CipherInputStream} created from given inputs by the 
	 * native library.
	 * @param context the context of the application
	 * @param is the encrypted input stream
	 * @param salt the salt data
	 * @return {@link CipherInputStream} of given input stream
	 */
	public static CipherInputStream getCipherInputStream(Context context, InputStream is, byte[] salt) {
		return (CipherInputStream) get(context, is, salt);
	}
	
	/**
	 * Produces the cipher stream in native code from the context, the stream and the salt. The
	 * result is cast to CipherInputStream by the caller above.
	 */
	private static native Object get(Object context, Object is, byte[] salt);
	
	/**
	 * use UTF-8 encode to create bytes data from given string.
	 * @param text the string need to convertion
	 * @return the bytes data of string, 
	 * @throws UnsupportedEncodingException if UTF-8 encode is not supported
	 * @see String#getBytes(String)
	 */
	public static final byte[] toBytes(String text) throws UnsupportedEncodingException {
		return text.getBytes("UTF-8");
	}
	
	/**
	 * Big-endian order: 0x01020304 is written as the bytes 1, 2, 3, 4 starting at offset.
	 */
	public static final byte[] toBytes(int n, byte[] b, int offset) { 
		b[offset + 3] = (byte) (n & 0xff);
		b[offset + 2] = (byte) (n >>> 8 & 0xff);
		b[offset + 1] = (byte) (n >>> 16 & 0xff);
		b[offset + 0] = (byte) (n >>> 24 & 0xff);
		return b; 
	} 
	
	/**
	 * Big-endian over 8 bytes, most significant byte first.
	 */
	public static final byte[] toBytes(long n, byte[] b, int offset) {
		b[offset + 7] = (byte) (n & 0xff);
		b[offset + 6] = (byte) (n >>> 8 & 0xff);
		b[offset + 5] = (byte) (n >>> 16 & 0xff); 
		b[offset + 4] = (byte) (n >>> 24 & 0xff);
		b[offset + 3] = (byte) (n >>> 32 & 0xff);
		b[offset + 2] = (byte) (n >>> 40 & 0xff);
		b[offset + 1] = (byte) (n >>> 48 & 0xff);
		b[offset + 0] = (byte) (n >>> 56 & 0xff);
		return b; 
	}

	/**
	 * Reads bytes big-endian as unsigned values: 00 00 01 FF gives 511. With more than 4 bytes the
	 * leading ones are shifted out.
	 */
	public static final int toInt(byte[] b, int offset, int length) {
		int num = 0;
		for (int i = offset; i < offset + length; i++) {
			if(b[i] < 0) {
				num <<= 8;
				// Adding 256 turns a negative Java byte into its unsigned value, so -1 becomes
				// 255.
				num = num + 0xFF + 1 + b[i];
			} else {
				num <<= 8;
				num += b[i];
			}
		}
		return num;
	}
	
	/**
	 * Same decoding as toInt but into a long, so up to 8 bytes keep every bit.
	 */
	public static final long toLong(byte[] b, int offset, int length) {
		long num = 0;
		for (int i = offset; i < offset + length; i++) {
			if(b[i] < 0) {
				num <<= 8;
				num = num + 0xFF + 1 + b[i];
			} else {
				num <<= 8;
				num += b[i];
			}
		}
		return num;
	}

	/**
	 * use UTF-8 encode to create string from given bytes data.
	 * @param bytes the bytes data
	 * @return string created from given bytes
	 * @throws UnsupportedEncodingException if UTF-8 encode is not supported
	 * @see String#String(byte[], int, int, String)
	 */
	public static final String toString(byte[] bytes, int offset, int length) throws UnsupportedEncodingException {
		return new String(bytes, offset, length, "UTF-8");
	}
	
}
