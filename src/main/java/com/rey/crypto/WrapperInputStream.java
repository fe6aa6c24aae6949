package com.rey.crypto;

import java.io.IOException;
import java.io.InputStream;

/**
 * gives at most limit bytes of the wrapped stream, then end of stream. Closing it leaves the
 * wrapped stream open.
 */
public class WrapperInputStream extends InputStream {
	private final InputStream is;
	private long remain;

	public WrapperInputStream(InputStream is, long limit) {
		this.is = is;
		remain = limit;
	}

	@Override
	public int read() throws IOException {
		if (remain <= 0) {
			return -1;
		}
		final int b = is.read();
		if (b >= 0) {
			remain--;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (remain <= 0) {
			return -1;
		}
		// The cast holds, since the minimum is at most len, an int.
		final int n = is.read(b, off, (int) Math.min(len, remain));
		// End of stream (-1) or a zero-length read leaves remain as it is.
		if (n > 0) {
			remain -= n;
		}
		return n;
	}

	@Override
	public int available() throws IOException {
		// Never reports more than the bytes left under the limit.
		return (int) Math.min(is.available(), remain);
	}

	@Override
	public void close() {
	}
}
