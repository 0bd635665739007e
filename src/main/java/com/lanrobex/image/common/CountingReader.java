package com.lanrobex.image.common;

import com.lanrobex.metafile.AbstractBinaryReader;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A little-endian reader of a metafile stream that counts the bytes it has read, so that a record
 * reader can skip what a record leaves unread.
 */
public abstract class CountingReader extends AbstractBinaryReader implements RecordReader {
	/** Offset in the file. */
	protected long position;

	/**
	 * position is where the stream starts in the file, so record offsets count from the file's
	 * start.
	 */
	protected CountingReader(InputStream in, long position) {
		stream = in;
		littleEndian = true;
		this.position = position;
	}

	@Override
	public int read() throws IOException {
		int b = stream.read();
		if (b >= 0) {
			position++;
		}
		return b;
	}

	@Override
	public int readBytes(byte[] b) throws IOException {
		int n = 0;
		// Loops because one read may return fewer bytes than asked.
		while (n < b.length) {
			int r = stream.read(b, n, b.length - n);
			if (r < 0) {
				return -1;
			}
			n += r;
		}
		position += n;
		return n;
	}

	@Override
	public void skipBytes(int count) throws IOException {
		// A count of zero or below skips nothing.
		while (count > 0) {
			long n = stream.skip(count);
			// skip may return 0 before the end, so a one-byte read tells a pause from the end.
			if (n <= 0) {
				if (stream.read() < 0) {
					throw new EOFException();
				}
				n = 1;
			}
			count -= n;
			position += n;
		}
	}
}
