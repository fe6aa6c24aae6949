/*
 * Tests that WrapperInputStream stops reading at a byte limit and leaves its source open when it
 * is closed. It also tests that ResourceLoader.prepare returns false when its source yields plain
 * text.
 */
package com.rey.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class WrapperInputStreamTest {

	@Test
	public void stopsAtLimitAndLeavesSourceOpen() throws Exception {
		// A one-element array lets the anonymous subclass record the close call, because a
		// captured local cannot be reassigned from inside it.
		final boolean[] closed = { false };
		final InputStream src = new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		final WrapperInputStream wis = new WrapperInputStream(src, 3);
		// The limit is 3, so only three bytes come back even though the buffer holds 8 and the
		// source holds 5.
		assertEquals(3, wis.read(new byte[8]));
		assertEquals(-1, wis.read());
		wis.close();
		assertFalse(closed[0]);
		// The source's next byte is 4, so the wrapper consumed exactly the first three bytes and
		// closing it neither closed nor reset the source.
		assertEquals(4, src.read());
	}

	@Test
	public void loaderRefusesFileWithoutMagic() {
		final ResourceLoader loader = new ResourceLoader(null).setSourceProvider(new InputStreamProvider() {
			@Override
			public InputStream getInputStream() {
				return new ByteArrayInputStream("plain text, no magic".getBytes());
			}

			@Override
			public String getPath() {
				return "plain.txt";
			}
		});
		assertFalse(loader.prepare());
	}
}
