package com.rey.crypto;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * return {@link CipherInputStream} if detect <code>.cif</code> file else return 
 * given {@link InputStream}. Limited salt length to 255 bytes only.
 */
public class CipherFile {

	/** the buffer size used for decrypt */
	private static final int BUFFER_SIZE = 1024;
	
	/**
	 * <code>
	 * a stream which detect <code>.cif</code> file:<br>
	 * cif<br>
	 * &lt;count of salt byte&gt;&lt;salt&gt;&lt;encrypted content&gt;<br>
	 * </code>
	 */
	private static final byte[] CIPHER_FILE_MAGIC = { 'c', 'i', 'f', '\n', '0', '0', '1', 0 };
	
	/**
	 * write the decrypted content of given source file to given des file.
	 * @param src the encrypted file
	 * @param des the result file include decrypted content
	 * @return true if success otherwise false
	 */
	public static boolean decrypt(Context context, File src, File des) {
		// Any failure, including a missing source file, yields false instead of an exception.
		boolean flag = false;
		try {
			flag = decrypt(context, new FileInputStream(src), des);
		} catch (Exception ex) {
		}
		return flag;
	}
	
	/**
	 * write the decrypted content of given input stream to given file.
	 * @param input the encrypted stream
	 * @param des the result file include decrypted content
	 * @return true if success otherwise false
	 */
	public static boolean decrypt(Context context, InputStream input, File des) {
		boolean flag = false;
		FileOutputStream fos = null;
		try {
			final byte[] buffer = new byte[BUFFER_SIZE];
			input = getInputStream(context, input);
			fos = new FileOutputStream(des);
			int length;
			// The copy stops when read returns 0 or -1.
			while ((length = input.read(buffer)) > 0) {
				fos.write(buffer, 0, length);
			}
			fos.flush();
			fos.close();
			input.close();
			// Reached only when every write and close succeeded.
			flag = true;
		} catch (Exception ex) {
			try {
				if (fos != null) {
					fos.close();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException io) {}
		}
		return flag;
	}
	
	/**
	 * a factory method to return corresponding {@link InputStream} 
	 * (unencrypted version) of given encrypted source file. 
	 * @param src the encrypted source file
	 * @return the unencrypted version {@link InputStream}.<code>null</code> if error occur
	 */
	public static InputStream getInputStream(Context context, File src) {
		InputStream is = null;
		try {
			is = getInputStream(context, new FileInputStream(src));
		} catch (Exception e) {
		}
		return is;
	}
	
	/**
	 * a factory method to return corresponding {@link InputStream} 
	 * (unencrypted version) of given encrypted source stream. 
	 * @param source the encrypted source stream
	 * @return the unencrypted version {@link InputStream}.<code>null</code> if error occur
	 */
	public static InputStream getInputStream(Context context, InputStream source) {
		FilterInputStream is = null;
		try {
			is = new BufferedInputStream(source);
			// Marking exactly the magic length lets reset() rewind a stream without the magic, so
			// it is returned from its first byte.
			is.mark(CIPHER_FILE_MAGIC.length);
			final byte[] temp = new byte[CIPHER_FILE_MAGIC.length];
			is.read(temp);
			boolean flag = true;
			// Stops at the first mismatching byte; a short read leaves zeros in temp, which then
			// fail to match.
			for (int i = 0; i < CIPHER_FILE_MAGIC.length && flag ; i++) {
				flag = CIPHER_FILE_MAGIC[i] == temp[i];
			}
			
			if (flag) {
				// .cif file, parse the salt and return decrypt input stream
				// parse the salt value
				int length = is.read();
				final byte[] salt = new byte[length];
				read(is, salt, 0, length);
				
				is = Utils.getCipherInputStream(context, is, salt);
			} else {
				// not .cif file, return given input stream
				is.reset();
			}
		} catch (Exception e) {
			is = null;
			try {
				source.close();
			} catch (IOException io) {}
		}
		return is;
	}
	
	// read function
	private static void read(InputStream is, byte[] buffer, int offset, int length) 
			throws IndexOutOfBoundsException, IOException {
		// A single read must fill the whole range; a short read is treated as a corrupt file.
		if (is.read(buffer, offset, length) < length) {
			throw new IndexOutOfBoundsException();
		}
	}

}
