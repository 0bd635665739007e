package com.lanrobex.sdk.view.poi.d.e;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.DocumentInputStream;

/**
 * The contents of one document of an OLE2 compound file.
 */
public class g extends InputStream {
	private final DocumentInputStream stream;

	g(DocumentInputStream stream) {
		this.stream = stream;
	}

	@Override
	public int read() throws IOException {
		return stream.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return stream.read(b, off, len);
	}

	/**
	 * Skips the full count, or up to the end of the document.
	 */
	@Override
	public long skip(long n) throws IOException {
		long skipped = 0;
		while (skipped < n) {
			long step = stream.skip(n - skipped);
			if (step <= 0) {
				break;
			}
			skipped += step;
		}
		return skipped;
	}

	@Override
	public int available() throws IOException {
		return stream.available();
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}
}
