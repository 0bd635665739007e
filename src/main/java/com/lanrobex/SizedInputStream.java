/*
 * Caps the wrapped stream at a byte count: reads, skips and available are clamped to what remains,
 * and only bytes actually returned or skipped reduce it.
 */
package com.lanrobex;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Yields at most size bytes of the wrapped stream, then the end of the stream.
 */
public class SizedInputStream extends FilterInputStream {
	private long remaining;

	public SizedInputStream(InputStream in, long size) {
		super(in);
		this.remaining = size;
	}

	@Override
	public int read() throws IOException {
		if (remaining <= 0) {
			return -1;
		}
		int b = in.read();
		if (b >= 0) {
			remaining--;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (remaining <= 0) {
			return -1;
		}
		// With 3 bytes left, a 10-byte request asks the wrapped stream for at most 3; the cast is
		// safe as the result never exceeds len.
		int n = in.read(b, off, (int) Math.min(len, remaining));
		if (n > 0) {
			remaining -= n;
		}
		return n;
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = in.skip(Math.min(n, remaining));
		remaining -= skipped;
		return skipped;
	}

	@Override
	public int available() throws IOException {
		return (int) Math.min(in.available(), remaining);
	}

	@Override
	public boolean markSupported() {
		return false;
	}
}
