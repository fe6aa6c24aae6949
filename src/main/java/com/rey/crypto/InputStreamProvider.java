package com.rey.crypto;

import java.io.IOException;
import java.io.InputStream;

/**
 * gives a fresh stream over the source resource file each time it is asked.
 */
public interface InputStreamProvider {

	/**
	 * Each call gives a new stream, read from the start of the resource.
	 */
	InputStream getInputStream() throws IOException;

	String getPath();
}
