package com.rey.crypto;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * a class include some crypto methods
 */
public class Crypto {

	/**
	 * the algorithom using for encrypting/decrypting.
	 */
	private final static String AES_ALGORITHM = "AES/CBC/PKCS5Padding";
	
	/**
	 * a factory method for getting a AES {@link CipherInputStream} using given 
	 * parameter. 
	 * @param is the encryted {@link InputStream}
	 * @param key the AES key
	 * @param salt the salt
	 * @return decrypted version of given encrypted {@link InputStream}. 
	 * <code>null</code> if error occur
	 */
	public static CipherInputStream getCipherInputStream(InputStream is, SecretKeySpec key, byte[] salt) {
		// The salt serves as the CBC IV, so for AES it must be 16 bytes. Any failure returns null
		// rather than throwing.
		CipherInputStream cis = null;
		try {
			Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
			IvParameterSpec ivSpec = new IvParameterSpec(salt);
			cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
			cis = new CipherInputStream(is, cipher);
		} catch (Exception ex) {
		}
		return cis;
	}
	
}
